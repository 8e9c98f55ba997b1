package unnamed;

import android.view.View;

import com.bramenix.client.LoginActivity;

/**
 * Starts sign-in for the login activity on click.
 */
public class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.triggerSignIn(activity);
	}
}
