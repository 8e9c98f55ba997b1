/*
 * Reloads the browse listings by building a ListingQuery from the activity's current location,
 * sort order and search query, with null as the fourth argument.
 */
package unnamed;

import com.bramenix.client.BrowseActivity;

public class BrowseRetryListener implements OnRefreshListener {

	final BrowseActivity activity;
	
	public BrowseRetryListener( BrowseActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		BrowseActivity.loadListings( activity, new ListingQuery( BrowseActivity.getLocationProvider( activity ).getLocation(), BrowseActivity.getSortOrder( activity ), BrowseActivity.getSearchQuery( activity ), null ) );
	}

}
