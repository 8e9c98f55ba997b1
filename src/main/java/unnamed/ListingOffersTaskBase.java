/*
 * Background fetch of the offers for one id. Only the first argument is read, and an
 * authentication failure is logged and yields null.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class ListingOffersTaskBase extends AsyncTask<String, Void, Offer[]> {

    @Override
    protected final Offer[] doInBackground(final String... offerIds) {

        try {

            return ServerApi.fetchOffersFor(offerIds[0]);

        } catch (AuthenticationException exception) {

            Logger.logException(exception);
        }
        return null;
    }
}
