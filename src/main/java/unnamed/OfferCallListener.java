package unnamed;

import android.content.DialogInterface;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.bramenix.client.OfferDetailActivity;

/**
 * When the call dialog closes, it records a call event and sends the call request for the offer's
 * id.
 */
public class OfferCallListener implements DialogInterface.OnDismissListener {
	final OfferDetailActivity activity;
	
	public OfferCallListener(OfferDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		GoogleAnalyticsTracker.getInstance().trackEvent("OfferDetailViewController", "Call", "", -1);
		new OfferCallTask().execute(OfferDetailActivity.getOffer(activity).getId());
	}
}
