package unnamed;

import android.os.AsyncTask;

/**
 * Fetches search results for the first request only.
 */
public abstract class ListingFetchTask2 extends AsyncTask {

	   protected final ListingsSnapshot fetchListing(ListingRequest... requests)
	   {
	      ListingsSnapshot listings = null;
	      try 
	      {
	         ListingRequest r = requests[0];
	         listings = ServerApi.fetchSearchResults(r.location,r.sortOrder,r.query,r.category);
	      } catch( AuthenticationException e ) {
	      	Logger.log( e );
	      }
	      return listings;
	   }
	   
	   @Override
	   protected Object doInBackground( Object[] objects ) {
	   	return fetchListing( (ListingRequest[]) objects );
	   }
	
	
}
