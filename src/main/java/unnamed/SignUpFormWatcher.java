/*
 * Shows the sign-up button only while the name, phone, email and password fields all hold text,
 * checking again after every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bramenix.client.LoginActivity;

public class SignUpFormWatcher implements TextWatcher {
	final LoginActivity activity;
	
	public SignUpFormWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Only emptiness is tested here; for example, a nine-digit phone still shows the button as
		// long as every field has some text.
		if (InputValidator.isAnyEmpty(LoginActivity.getNameField(activity).getText(),
				LoginActivity.getPhoneField(activity).getText(),
				LoginActivity.getEmailField(activity).getText(),
				LoginActivity.getPasswordField(activity).getText())) {
        	LoginActivity.getSignUpButton(activity).setVisibility(View.INVISIBLE);
        } else {
        	LoginActivity.getSignUpButton(activity).setVisibility(View.VISIBLE);
        }
	}

	/**
	 * TextWatcher requires these two callbacks; they stay empty because only the text after the
	 * edit matters.
	 */
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
