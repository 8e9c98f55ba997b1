/*
 * Shows the sign-in button only while both the email and the password field hold text, checking
 * again after every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bramenix.client.LoginActivity;

public class SignInFormWatcher implements TextWatcher {
	final LoginActivity activity;
	
	public SignInFormWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are read afresh instead of using s, so the result does not depend on which
		// field changed.
		if (InputValidator.isAnyEmpty(LoginActivity.getSignInEmailField(activity).getText(), LoginActivity.getSignInPasswordField(activity).getText())) {
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			LoginActivity.getSignInButton(activity).setVisibility(View.INVISIBLE);
        } else {
        	LoginActivity.getSignInButton(activity).setVisibility(View.VISIBLE);
        }
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
