/*
 * Fetches the account's offers in the background through MyOffersTaskBase. Back on the UI thread,
 * it tells the listing detail screen whether any of those offers is on the listing that screen
 * shows, or shows an error dialog if the fetch failed.
 */
package unnamed;

import com.bramenix.client.ListingDetailActivity;

public class ExistingOfferCheckTask extends MyOffersTaskBase {
    
    final ListingDetailActivity activity;
    
    public ExistingOfferCheckTask(final ListingDetailActivity activity) {
        
        this.activity = activity;
    }

    /**
     * Linear scan that compares listing ids with equals. The first match returns true, and an
     * empty array gives false.
     */
    private boolean hasOfferOnListing(final Offer[] offers) {
        
        for (final Offer offer : offers) {
            
            if (offer
                .getListing()
                .getId()
                .equals(ListingDetailActivity.getListing(activity).getId())) {
                
                return true;
            }
        }
        
        return false;
    }
    
    protected void onOffersLoaded(final Offer[] offers) {
        
        // Null means the fetch failed, so the get-offers error dialog is shown instead of triggering the offer.
        if (offers == null) {
            
            activity.showDialog(ListingDetailActivity.DIALOG_GET_OFFERS_ERROR);
            
        } else {
            
            // The boolean tells triggerOffer whether the account already has an offer on this
            // listing.
            ListingDetailActivity.triggerOffer(activity, hasOfferOnListing(offers));
        }
    }
    
    @Override
    protected void onPostExecute(final Offer[] offers) {
        
        onOffersLoaded(offers);
    }
}
