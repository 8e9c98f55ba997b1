/*
 * Opens the offer screen for a tapped listing by mapping the tapped row to the listings adapter's
 * item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bramenix.client.MyActivity;

public class ListingItemClickListener implements AdapterView.OnItemClickListener {
	final MyActivity activity;
	
	public ListingItemClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position 0 is the list header
		if (position != 0) {
			// Shifts by one to skip the header, so tapping row 3 opens adapter item 2.
			final Listing listing = (Listing) MyActivity.getListingsAdapter(activity).getItem(position - 1);
			MyActivity.openOfferForListing(activity, listing);
		}
	}
}
