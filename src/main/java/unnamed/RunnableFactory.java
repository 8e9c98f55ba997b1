/*
 * Static factory whose only method wraps an Activity in a new LoginRedirector.
 */
package unnamed;

import android.app.Activity;

public final class RunnableFactory {
	private RunnableFactory() {
	}
	
	public static Runnable createRunnable(Activity activity) {
		return new LoginRedirector(activity);
	}
}
