/*
 * When clicked, opens the listing detail screen for one listing. It passes the listing as a
 * registry key and asks for a result under the browse request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.BrowseActivity;
import com.bramenix.client.ListingDetailActivity;
import com.bramenix.client.R;

class ListingDetailClickListener implements android.view.View.OnClickListener {
	final AnnotationViewHolder host;
	final Listing listing;
	
	ListingDetailClickListener(AnnotationViewHolder host, Listing listing) {
		this.host = host;
		this.listing = listing;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.activity, ListingDetailActivity.class);
		// The listing goes into the registry and only the key is put in the intent.
		intent.putExtra(host.activity.getString(R.string.extras_listing), ObjectRegistry.store(listing));
		// Starting for a result lets the browse activity handle what the detail screen returns
		// under REQUEST_LISTING_DETAIL.
		host.activity.startActivityForResult(intent, BrowseActivity.REQUEST_LISTING_DETAIL);
	}
}
