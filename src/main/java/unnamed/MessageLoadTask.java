package unnamed;

import android.os.AsyncTask;

public abstract class MessageLoadTask extends AsyncTask<String, Void, Object> {

    /**
     * Fetches the messages of the offer in params[0], and returns null on an authentication
     * failure.
     */
    protected final OfferMessage[] fetchMessages(String... params) {
        OfferMessage[] messages;
        try {
            String offerId = params[0];
            messages = ServerApi.fetchMessages(offerId);
        } catch (AuthenticationException e) {
            Logger.logException(e);
            messages = null;
        }
        return messages;
    }
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Object[])
     */
    @Override
    protected Object doInBackground(String... params) {
        return fetchMessages(params);
    }

}
