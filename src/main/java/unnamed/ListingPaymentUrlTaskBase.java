package unnamed;

import android.os.AsyncTask;

public abstract class ListingPaymentUrlTaskBase extends AsyncTask<String, Integer, String> {
	/**
	 * Returns null when authentication fails; only the first parameter is used, as the listing id.
	 */
	protected final String fetchPaymentUrl(final String... params) {		
		String content = null;
		try {
			// An empty params array throws ArrayIndexOutOfBoundsException, which this catch does
			// not handle.
			content = ServerApi.fetchListingPaymentUrl(params[0]);				
		} catch (final AuthenticationException ex) {
			Logger.logError(ex);
		}
		
		return content;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchPaymentUrl(params);
	}
}
