package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.dorlavia.android.util.camera.CameraPrefs;
import com.dorlavia.android.util.opengl.engine.Engine;
import com.dorlavia.android.util.opengl.engine.EngineState;
import com.dorlavia.flash.Preferences;
import com.dorlavia.flash.engine.State;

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

	/**
	 * The camera's light is on while the engine runs normally, the Flash setting is ticked and
	 * the flash may be used; otherwise it is off.
	 */
	public void onStateChanged(EngineState state) {
		// All three must hold; any other state, or a setting or permission missing, turns the
		// light off.
		boolean on = state == State.NORMAL && Preferences.isFlash(preferences)
				&& CameraPrefs.isFlashPermission(preferences, true);
		// The process-wide controller, so this reaches whatever preview it holds now.
		CameraPermissionManager.getCameraController(application).setOn(on);
	}
}
