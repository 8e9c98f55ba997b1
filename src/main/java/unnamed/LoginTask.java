package unnamed;

import android.content.Context;

import com.bramenix.client.LoginActivity;

public class LoginTask extends SignInTaskBase {
    final LoginActivity activity;
    
    public LoginTask(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Dismisses the progress dialog, then shows the invalid-credentials dialog on a failed login or goes to home on
     * success.
     */
    protected void handleResult(User user) {
        LoginActivity.getProgressDialog(activity).dismiss();
        if (user == null) {
            activity.showDialog(LoginActivity.DIALOG_INVALID_CREDENTIALS);
        } else {
            LoginActivity.triggerGoToHome(activity);
        }
    }
    
    @Override
    protected void onPostExecute(Object result) {
        handleResult((User) result);
    }
}
