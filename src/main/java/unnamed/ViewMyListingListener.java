/*
 * Click handler on the listing-posted screen that passes that screen's own listing to
 * triggerOpenOffers, then finishes the screen.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.ListingPostedActivity;

public class ViewMyListingListener implements View.OnClickListener {
    final ListingPostedActivity activity;
    
    public ViewMyListingListener(ListingPostedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        ListingPostedActivity.triggerOpenOffers(activity, ListingPostedActivity.getListing(activity));
        activity.finish();
    }
}
