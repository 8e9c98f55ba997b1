/*
 * Starts sign-in through LoginActivity.triggerSignIn, the same entry point that the sign-in editor
 * listener uses.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.LoginActivity;

public class SignInClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	public SignInClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.triggerSignIn(activity);
	}
}
