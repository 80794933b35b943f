/*
 * Holds the main activity in a static field and shows the splash dialog over it.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;

import com.pelmebex.sanguo.heiha.lib.R;

/**
 * Native pieces that the script side asks for over the main activity.
 */
public class JSBridge {
	/**
	 * Must be set, as AppActivity does, before showSplash runs.
	 */
	public static Activity mMainActivity = null;

	/**
	 * Shows the splash_dialog layout in a Splash-styled dialog, on the UI thread.
	 */
	public static void showSplash() {
		mMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Dialog splash = new Dialog(mMainActivity, R.style.Splash);
				splash.setContentView(R.layout.splash_dialog);
				splash.show();
			}
		});
	}
}
