/*
 * Runs a listing search off the UI thread using the first ListingQuery passed to execute. The
 * result is typed as Object, so subclasses must cast it to ListingsSnapshot.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class ListingSearchTaskBase extends AsyncTask<ListingQuery, Void, Object> {

	   protected final ListingsSnapshot searchListings(ListingQuery... requests)
	   {
	      ListingsSnapshot listings = null;
	      try 
	      {
	         ListingQuery request = requests[0];
	         // With no location fix there is nothing to search around; null shows the empty page.
	         if( request.location == null ) {
	            return null;
	         }
	         // An authentication failure leaves listings null, so a missing fix and a failed login
	         // both reach the subclass as null.
	         listings = ServerApi.searchListings(request.location,request.sortOrder,request.query,request.radius);
	      } catch( AuthenticationException e ) {
	      	Logger.log( e );
	      }
	      return listings;
	   }
	   
	   @Override
	   protected Object doInBackground( ListingQuery... requests ) {
	   	return searchListings( requests );
	   }
	
	
}
