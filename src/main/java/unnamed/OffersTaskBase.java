package unnamed;

import android.os.AsyncTask;

/**
 * Fetches the account's offers; the result is null on an authentication failure.
 */
public abstract class OffersTaskBase extends AsyncTask<Void, Void, AcceptedOffer[]> {
    protected final AcceptedOffer[] fetchOffers(Void... params) {
        AcceptedOffer[] value = null;
        try {
            value = ServerApi.fetchOffers();
        } catch (AuthenticationException exception) {
            Logger.error(exception);
        }
        return value;
    }

    @Override
    protected AcceptedOffer[] doInBackground(Void... params) {
        return fetchOffers(params);
    }
}
