package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background sign-up that saves the session of the new account on success.
 */
public abstract class SignUpTaskBase extends AsyncTask<String, Void, Object> {

    /**
     * Built from the context, and written only after createAccount returns a user.
     */
    private final SessionStore session;
    
    public SignUpTaskBase(Context context) {
        session = new SessionStore(context);
    }
    
    /**
     * Expects four params in the order name, email, password, phoneNumber; authentication failures
     * come back as null.
     */
    protected final User signUp(String... params) {
        User user;
        try {
            String name = params[0];
            String email = params[1];
            String password = params[2];
            String phoneNumber = params[3];
            user = ServerApi.createAccount(name, email, password, phoneNumber);
            if (user != null) {
                // Saved with the password from params. A null user saves nothing.
                session.saveSession(user, password);
            }
        } catch (AuthenticationException e) {
            // Only authentication failures are caught; other exceptions escape doInBackground.
            Logger.logException(e);
            user = null;
        }
        return user;
    }
    
    @Override
    protected Object doInBackground(String... params) {
        return signUp(params);
    }

}
