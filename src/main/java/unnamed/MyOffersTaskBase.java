/*
 * Background fetch of the account's offers, shared by MyOffersLoadTask and ExistingOfferCheckTask.
 * An authentication failure is logged at Error level and yields null.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class MyOffersTaskBase extends AsyncTask<Void, Void, Offer[]> {
    protected final Offer[] fetchOffers(Void... params) {
        Offer[] value = null;
        try {
            value = ServerApi.fetchOffers();
        } catch (AuthenticationException exception) {
            Logger.error(exception);
        }
        return value;
    }

    @Override
    protected Offer[] doInBackground(Void... params) {
        return fetchOffers(params);
    }
}
