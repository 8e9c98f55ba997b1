/*
 * Requests a call for the offer id in params[0] in the background; an authentication failure is
 * logged and reported as false.
 */
package unnamed;

import android.os.AsyncTask;

public class OfferCallTask extends AsyncTask<String, Void, Object> {

    protected Boolean requestCall(final String... params) {
        try {
            return ServerApi.requestCall(params[0]);
        } catch (final AuthenticationException ex) {
            Logger.log(ex);
            return false;
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        return requestCall(params);
    }
}
