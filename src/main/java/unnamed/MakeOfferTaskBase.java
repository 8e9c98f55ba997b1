/*
 * Submits one offer off the UI thread using the listing id, message, price and location of the
 * first OfferRequest. An authentication failure is logged at Error level and the task yields null.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class MakeOfferTaskBase extends AsyncTask<OfferRequest, Void, Offer> {
    protected final Offer submitOffer(OfferRequest... params) {
        Offer offer = null;
        try {
            OfferRequest request = params[0];
            offer = ServerApi.makeOffer(request.listingId, request.message, request.price, request.location);
        } catch (AuthenticationException exception) {
            Logger.error(exception);
        }
        return offer;
    }

    @Override
    protected Offer doInBackground(OfferRequest... params) {
        return submitOffer(params);
    }
}
