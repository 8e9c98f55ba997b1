package unnamed;

import com.bramenix.client.SplashScreenActivity;

/**
 * Runnable that, when run, calls the static navigateNextFor on the splash activity given at
 * construction.
 */
public class SplashFinishRunnable implements Runnable {
	final SplashScreenActivity activity;
	
	public SplashFinishRunnable(SplashScreenActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SplashScreenActivity.navigateNextFor(activity);
	}
}
