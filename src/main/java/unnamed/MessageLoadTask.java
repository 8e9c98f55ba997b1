package unnamed;

import android.os.AsyncTask;

public abstract class MessageLoadTask extends AsyncTask<String, Void, Object> {

    /**
     * Fetches the messages for the token in params[0], and returns null on an authentication
     * failure.
     */
    protected final OfferMessage[] fetchMessages(String... params) {
        OfferMessage[] textResponses;
        try {
            String messageToken = params[0];
            textResponses = ServerApi.fetchMessages(messageToken);
        } catch (AuthenticationException e) {
            Logger.logException(e);
            textResponses = null;
        }
        return textResponses;
    }
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Object[])
     */
    @Override
    protected Object doInBackground(String... params) {
        return fetchMessages(params);
    }

}
