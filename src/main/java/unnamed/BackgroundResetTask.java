package unnamed;

import android.app.Activity;

/**
 * Run once the screen's GL view has loaded and draws its own background; it may run on the GL
 * thread.
 */
public abstract class BackgroundResetTask implements Runnable {

	protected final Activity activity;

	public BackgroundResetTask(Activity activity) {
		this.activity = activity;
	}

	protected abstract void onReady();

	@Override
	public final void run() {
		// Final, so subclasses only supply onReady.
		onReady();
	}
}
