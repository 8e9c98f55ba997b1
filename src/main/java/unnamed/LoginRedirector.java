package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.bramenix.client.LoginActivity;
import com.bramenix.client.R;

/**
 * Clears session details and redirects user to login page.
 */
class LoginRedirector implements Runnable {

    private final Activity activity;

    /**
     * Creates a new instance.
     * 
     * @param activity activity instance
     */
    LoginRedirector(Activity activity) {
        this.activity = activity;
    }
    
    private void openLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Asks LoginActivity to show its sign-in view.
        intent.putExtra(activity.getString(R.string.extras_sign_in_view), true);
        activity.startActivity(intent);
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Server-side and stored session data are both cleared before login opens.
        SessionStore session = new SessionStore(activity);
        ServerApi.clearSession();
        session.clearSession();

        openLogin();
        // Finishing removes this activity, so going back from login does not return here.
        activity.finish();
    }
}
