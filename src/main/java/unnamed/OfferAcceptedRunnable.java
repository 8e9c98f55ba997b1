/*
 * Completes an accepted offer on the detail screen: hides the layout_booyah view, marks the
 * listing with the accepted string and stamps the offer's accepted time, then puts what
 * ObjectRegistry.store returns for the offer and for the listing into intent extras and closes the
 * activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bramenix.client.OfferDetailActivity;
import com.bramenix.client.R;

import java.util.Date;

public class OfferAcceptedRunnable implements Runnable {
	final OfferDetailActivity activity;
	
	public OfferAcceptedRunnable(OfferDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.layout_booyah).setVisibility(View.GONE);
		OfferDetailActivity.getListing(activity).setState(activity.getString(R.string.accepted));
    	// The offer's accepted time is set to now, as UTC wall time.
    	OfferDetailActivity.getOffer(activity).setAcceptedAt(TimeFormatter.toUtc(new Date()));
    	Intent data = new Intent();
		data.putExtra(activity.getString(R.string.extras_offer_detail_offer), ObjectRegistry.store(OfferDetailActivity.getOffer(activity)));
    	data.putExtra(activity.getString(R.string.extras_offer_detail_listing), ObjectRegistry.store(OfferDetailActivity.getListing(activity)));
    	// The result must be set before finish so it reaches the activity that started this
    	// screen.
    	activity.setResult(Activity.RESULT_OK, data);
    	activity.finish();
	}
}
