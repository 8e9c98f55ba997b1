/*
 * Fetches the payment URL for the offer id in params[0] in the background; an authentication
 * failure is logged and yields null, which OfferPaymentUrlTask shows as no connection.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class OfferPaymentUrlTaskBase extends AsyncTask<String, Void, String> {
    protected final String fetchPaymentUrl(String... params) {
        String value = null;
        try {
            value = ServerApi.fetchOfferPaymentUrl(params[0]);
        } catch (AuthenticationException exception) {
            Logger.error(exception);
        }
        return value;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchPaymentUrl(params);
    }
}
