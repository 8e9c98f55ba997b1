package unnamed;

import android.content.Context;

import com.bramenix.client.LoginActivity;

/**
 * Runs the sign-up request and sends the user on to the welcome screen once it succeeds.
 */
public class SignUpTask extends SignUpTaskBase {
	final LoginActivity activity;
	
	/**
	 * The activity supplies the dialogs used after the task; the context only builds the session
	 * store.
	 */
	public SignUpTask(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// The cast assumes the result is a User or null. Any other type throws ClassCastException.
		handleLoginResult((User)result);
	}

	protected void handleLoginResult(User result) {
		// The progress dialog is always dismissed before either branch runs.
		LoginActivity.getProgressDialog(activity).dismiss();
		if (result == null) {
			// A null user means sign-up failed, and the sign-up error dialog is shown.
			activity.showDialog(LoginActivity.DIALOG_SIGN_UP_ERROR);
		} else {
			// Reached only with a non-null user, whose session the base task has already saved.
			LoginActivity.triggerOpenWelcome(activity);
		}
	}
}
