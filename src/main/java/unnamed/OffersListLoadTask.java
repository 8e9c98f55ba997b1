/*
 * On completion, dismisses the activity's loading dialog, hands it the returned offers and
 * refreshes the list. The background part comes from ListingOffersTaskBase.
 */
package unnamed;

import com.bramenix.client.OffersListActivity;

public class OffersListLoadTask extends ListingOffersTaskBase {
	final OffersListActivity activity;
	
	public OffersListLoadTask(OffersListActivity activity) {
		this.activity = activity;
	}


	/**
	 * Runs on the UI thread through onPostExecute and passes the result to the activity unchanged.
	 */
	protected void showOffers(Offer[] result) {
		OffersListActivity.getLoadingDialog(activity).dismiss();

		OffersListActivity.setOffers(activity, result);
		OffersListActivity.refreshOffers(activity);
	}

	@Override
	protected void onPostExecute(Offer[] result) {
		showOffers(result);
	}	
}
