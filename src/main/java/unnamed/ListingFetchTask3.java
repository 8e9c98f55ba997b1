package unnamed;

import android.os.AsyncTask;

public abstract class ListingFetchTask3 extends AsyncTask<ListingRequest, Void, Listing> {
    
    @Override
    protected final Listing doInBackground(final ListingRequest... requests) {
        
        try {
            
            // Only the first request is used; an empty argument list is caught and gives null.
            final ListingRequest request = requests[0];
            
            return ServerApi.fetchListing(request.title, request.description, request.price,
                                          request.latitude, request.longitude, request.duration,
                                          request.category);
        
        } catch (final Exception exception) {
            
            Logger.logException(exception);
            return null;
        }
    }
}
