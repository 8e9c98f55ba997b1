/*
 * Click handler on the listing-posted screen that starts PostListingActivity and then finishes the
 * current activity, so it is removed from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.ListingPostedActivity;
import com.bramenix.client.PostListingActivity;

public class OpenPostListingListener implements View.OnClickListener {
    final ListingPostedActivity activity;
    
    public OpenPostListingListener(ListingPostedActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, PostListingActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
