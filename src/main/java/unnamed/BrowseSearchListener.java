package unnamed;

import com.bramenix.client.BrowseActivity;

/**
 * Reloads listings with the current location, sort order and search query, and no radius.
 */
public class BrowseSearchListener implements OnRefreshListener {

	final BrowseActivity activity;
	
	public BrowseSearchListener( BrowseActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// The location may be null when the provider has no fresh fix.
		BrowseActivity.loadListings( activity, new ListingQuery( BrowseActivity.getLocationProvider( activity ).getLocation(), BrowseActivity.getSortOrder( activity ), BrowseActivity.getSearchQuery( activity ), null ) );
	}

}
