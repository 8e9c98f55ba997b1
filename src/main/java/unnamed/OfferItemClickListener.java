/*
 * Opens the detail screen for a tapped offer, passing the offer, its listing and true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bramenix.client.MyActivity;

public class OfferItemClickListener implements AdapterView.OnItemClickListener {
	final MyActivity activity;
	
	public OfferItemClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position 0 is the list header
    	if (position != 0) {
    		// Row 0 is the header, so row n reads adapter item n-1; row 1, for example, gives the
    		// first offer.
    		final Offer offer = (Offer) MyActivity.getOffersAdapter(activity).getItem(position - 1);
    		MyActivity.openOfferDetail(activity, offer, offer.getListing(), true);
		}		
	}
}
