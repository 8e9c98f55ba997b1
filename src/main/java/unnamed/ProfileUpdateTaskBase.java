package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background profile update that saves the session when it succeeds.
 */
public abstract class ProfileUpdateTaskBase extends AsyncTask<String, Void, Object> {

    /**
     * Built from the given context; on success it stores the returned user together with the
     * password sent.
     */
    private final SessionStore session;
    
    public ProfileUpdateTaskBase(Context context) {
        session = new SessionStore(context);
    }
    
    /**
     * Expects params in the order name, email, password, phoneNumber, and fewer than four throws.
     */
    protected final User updateProfile(String... params) {
        User user;
        try {
            String name = params[0];
            String email = params[1];
            String password = params[2];
            String phoneNumber = params[3];
            user = ServerApi.updateProfile(name, email, password, phoneNumber);
            if (user != null) {
                // The password from params is what gets saved, since it is the one just sent.
                session.saveSession(user, password);
            }
        } catch (AuthenticationException e) {
            // Only authentication failures are caught; any other exception escapes doInBackground.
            Logger.logException(e);
            user = null;
        }
        return user;
    }
    
    @Override
    protected Object doInBackground(String... params) {
        return updateProfile(params);
    }

}
