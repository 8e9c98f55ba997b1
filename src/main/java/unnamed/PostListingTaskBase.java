/*
 * Posts a listing built from the first ListingRequest in the background, passing its fields to
 * ServerApi.postListing. Any exception, including an empty request array, is logged and turned
 * into a null result.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class PostListingTaskBase extends AsyncTask<ListingRequest, Void, Listing> {
    
    @Override
    protected final Listing doInBackground(final ListingRequest... requests) {
        
        try {
            
            final ListingRequest request = requests[0];
            
            return ServerApi.postListing(request.price, request.description, request.title,
                                          request.minutes, request.location, request.twitter,
                                          request.facebook);
        
        } catch (final Exception exception) {
            
            Logger.logException(exception);
            return null;
        }
    }
}
