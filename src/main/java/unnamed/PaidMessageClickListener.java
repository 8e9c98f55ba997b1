/*
 * Opens the paid-message screen for the listing held by the offer detail activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.OfferDetailActivity;
import com.bramenix.client.PaidMessageActivity;
import com.bramenix.client.R;

public final class PaidMessageClickListener implements View.OnClickListener {
	final OfferDetailActivity activity;
	
	public PaidMessageClickListener(OfferDetailActivity activity) {
		this.activity = activity;
	}


	public void onClick(View v) {
		final Intent intent = new Intent(activity, PaidMessageActivity.class);
		// The listing is stored in ObjectRegistry, and only the returned id travels in the intent,
		// under an extra key taken from a string resource.
		final long objectId = ObjectRegistry.store(OfferDetailActivity.getListing(activity));
		intent.putExtra(activity.getString(R.string.extras_paid_message), objectId);
		
		activity.startActivity(intent);
	}
}
