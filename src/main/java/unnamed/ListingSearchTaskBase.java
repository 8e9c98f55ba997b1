package unnamed;

import android.os.AsyncTask;

/**
 * Fetches search results for the first request only.
 */
public abstract class ListingSearchTaskBase extends AsyncTask<ListingQuery, Void, Object> {

	   protected final ListingsSnapshot fetchListing(ListingQuery... requests)
	   {
	      ListingsSnapshot listings = null;
	      try 
	      {
	         ListingQuery r = requests[0];
	         // With no location fix there is nothing to search around; null shows the empty page.
	         if( r.location == null ) {
	            return null;
	         }
	         listings = ServerApi.fetchSearchResults(r.location,r.sortOrder,r.query,r.category);
	      } catch( AuthenticationException e ) {
	      	Logger.log( e );
	      }
	      return listings;
	   }
	   
	   @Override
	   protected Object doInBackground( ListingQuery... objects ) {
	   	return fetchListing( objects );
	   }
	
	
}
