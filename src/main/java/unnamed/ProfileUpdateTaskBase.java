package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background login that saves the session when it succeeds.
 */
public abstract class ProfileUpdateTaskBase extends AsyncTask<String, Void, Object> {

    private final SessionStore session;
    
    public ProfileUpdateTaskBase(Context context) {
        session = new SessionStore(context);
    }
    
    /**
     * Expects params in the order uid, token, password, uuid, and fewer than four throws.
     */
    protected final User login(String... params) {
        User user;
        try {
            String uid = params[0];
            String token = params[1];
            String password = params[2];
            String uuid = params[3];
            user = ServerApi.loginUser(uid, token, password, uuid);
            if (user != null) {
                session.saveSession(user, password);
            }
        } catch (AuthenticationException e) {
            Logger.logException(e);
            user = null;
        }
        return user;
    }
    
    @Override
    protected Object doInBackground(String... params) {
        return login(params);
    }

}
