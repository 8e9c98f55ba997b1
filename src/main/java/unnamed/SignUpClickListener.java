/*
 * Click handler for the sign-up button; it hands off to LoginActivity.triggerSignUp, which the
 * sign-up editor listener also calls.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.LoginActivity;

public class SignUpClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public SignUpClickListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { LoginActivity.triggerSignUp(activity); }
}
