/*
 * Accepts an offer off the main thread: the first parameter goes to ServerApi.acceptOffer, and an
 * AuthenticationException is logged and yields a null listing.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class AcceptOfferTaskBase extends AsyncTask<String, Integer, Listing> {
	protected final Listing acceptOffer(final String... params) {		
		Listing listing = null;
		try {
			listing = ServerApi.acceptOffer(params[0]);				
		} catch (final AuthenticationException ex) {
			Logger.logError(ex);
		}

		return listing;
	}
	
	@Override
	protected Listing doInBackground(String... params) {
		return acceptOffer(params);
	}
}
