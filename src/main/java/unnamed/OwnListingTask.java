package unnamed;

import com.bramenix.client.ListingDetailActivity;

public class OwnListingTask extends OffersTaskBase {
    
    final ListingDetailActivity activity;
    
    private OwnListingTask(final ListingDetailActivity activity) {
        
        this.activity = activity;
    }
    
    public OwnListingTask(final ListingDetailActivity activity, final SyntheticMarker marker) {
        
        this(activity);
    }
    
    /**
     * True when any fetched offer belongs to the listing shown in the activity; an empty array
     * gives false.
     */
    private boolean isOwnListing(final AcceptedOffer[] offers) {
        
        for (final AcceptedOffer offer : offers) {
            
            if (offer
                .getListing()
                .getId()
                .equals(ListingDetailActivity.getListing(activity).getId())) {
                
                return true;
            }
        }
        
        return false;
    }
    
    protected void onListingsLoaded(final AcceptedOffer[] offers) {
        
        // Null means the fetch failed, so dialog 0 is shown instead of triggering the offer.
        if (offers == null) {
            
            activity.showDialog(0);
            
        } else {
            
            ListingDetailActivity.triggerOffer(activity, isOwnListing(offers));
        }
    }
    
    @Override
    protected void onPostExecute(final AcceptedOffer[] offers) {
        
        onListingsLoaded(offers);
    }
}
