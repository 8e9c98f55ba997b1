package unnamed;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.bramenix.client.OfferDetailActivity;

/**
 * Accepts an offer and reports the outcome on the offer detail screen.
 */
public class AcceptOfferTask extends AcceptOfferTaskBase {
	/**
	 * Held for the task's lifetime, so the result reaches this screen's dialog and slider.
	 */
	final OfferDetailActivity activity;
	
	public AcceptOfferTask(OfferDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(Listing result) {
		// Runs on the UI thread, so the dialog and slider can be touched here.
		handleOfferResult(result);
	}

	protected void handleOfferResult(Listing result) {
		// The dialog is dismissed first so it never stays up behind the error dialog or the
		// success screen.
		OfferDetailActivity.getSavingDialog(activity).dismiss();
		if (result == null) {
			// On null, the accept-failed dialog is shown and the accept slider is reset so the user can try
			// again.
			activity.showDialog(OfferDetailActivity.DIALOG_FAIL_ACCEPT_OFFER);
			// Resets the slider so the user can slide to accept again.
			OfferDetailActivity.getAcceptSlider(activity).stopScrolling();
		} else {
			// The analytics event is sent only when a listing came back.
			GoogleAnalyticsTracker.getInstance().trackEvent('O' + "fferDetailViewController", 'A' + "ccepted " + 'O' + "ffer", "", -1);
			OfferDetailActivity.showBooyah(activity);
		}
	}
}
