/*
 * Starts sign-up when the keyboard's Done or Go action is pressed in a sign-up field, the same
 * entry point as the sign-up button.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bramenix.client.LoginActivity;

public class SignUpEditorListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    public SignUpEditorListener(LoginActivity activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consumed = false;

        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            LoginActivity.triggerSignUp(activity);
            consumed = true;
        }

        // True marks the action as handled; any other action returns false and keeps its default
        // behaviour.
        return consumed;
    }
}
