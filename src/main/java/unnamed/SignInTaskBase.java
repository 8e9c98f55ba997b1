/*
 * Signs in with params[0] as the email and params[1] as the password in the background and, on
 * success, saves the user together with the password in SessionStore. An authentication failure is
 * logged and returned as null.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public abstract class SignInTaskBase extends AsyncTask<String, Void, Object> {
    private final SessionStore sessionStore;

    public SignInTaskBase(Context context) {
        this.sessionStore = new SessionStore(context);
    }

    protected final User signIn(String... params) {
        User currentUser;

        try {
            String email    = params[0];
            String password = params[1];

            currentUser = ServerApi.signIn(email, password);
            // Only a non-null user is saved, so a failed sign-in leaves any stored session as it
            // was.
            if (currentUser != null)
                sessionStore.saveSession(currentUser, password);
        }
        catch (AuthenticationException e) {
            Logger.log(e);
            currentUser = null;
        }

        return currentUser;
    }

    @Override
    protected Object doInBackground(String... params) {
        return signIn(params);
    }
}
