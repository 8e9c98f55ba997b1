package unnamed;

import android.content.Context;

import com.bramenix.client.LoginActivity;

public class LoginTask extends SignInTaskBase {
    final LoginActivity activity;
    
    public LoginTask(LoginActivity loginactivity, Context context) {
        super(context);
        activity = loginactivity;
    }

    /**
     * Dismisses the progress dialog, then shows dialog 3 on a failed login or goes to home on
     * success.
     */
    protected void handleResult(User user) {
        LoginActivity.getProgressDialog(activity).dismiss();
        if (user == null) {
            activity.showDialog(3);
        } else {
            LoginActivity.triggerGoToHome(activity);
        }
    }
    
    @Override
    protected void onPostExecute(Object result) {
        handleResult((User) result);
    }
}
