package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Background user fetch by token that saves the session on success.
 */
public abstract class SignUpTaskBase extends AsyncTask<String, Void, Object> {

    private final SessionStore session;
    
    public SignUpTaskBase(Context context) {
        session = new SessionStore(context);
    }
    
    /**
     * Expects four params in the order uid, token, password, uuid; authentication failures come
     * back as null.
     */
    protected final User fetchUser(String... params) {
        User user;
        try {
            String uid = params[0];
            String token = params[1];
            String password = params[2];
            String uuid = params[3];
            user = ServerApi.fetchUserWithToken(uid, token, password, uuid);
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
        return fetchUser(params);
    }

}
