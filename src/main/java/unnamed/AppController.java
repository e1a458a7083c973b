package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.dorlavia.android.util.opengl.engine.Engine;

/**
 * Ties an app's engine to its application and settings.
 */
public final class AppController {

	private final Application application;
	private final Engine engine;
	private final SharedPreferences preferences;

	public AppController(Application application, Engine engine, SharedPreferences preferences) {
		this.application = application;
		this.engine = engine;
		this.preferences = preferences;
	}
}
