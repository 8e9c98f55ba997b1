/*
 * Switches the browse list to the chosen sort order: it shows flipper page 1 and the progress
 * dialog, updates the segment buttons, then reloads listings around the current location.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.BrowseActivity;

public final class SortOrderClickListener implements View.OnClickListener {
    final BrowseActivity activity;
    
    private final SortOrder sortOrder;
    
    public SortOrderClickListener(BrowseActivity activity, SortOrder sortOrder) {
        this.activity = activity;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onClick(View view) {
        BrowseActivity.setFlipperPage(activity, 1);
        BrowseActivity.getProgressDialog(activity).show();
        activity.updateSegmentButtons(null, sortOrder);
        BrowseActivity.setSortOrder(activity, sortOrder);
        // The query carries only the current location and the sort order; its other two values are
        // null.
        BrowseActivity.loadListings(activity, new ListingQuery(BrowseActivity.getLocationProvider(activity).getLocation(), sortOrder, null, null));
    }
}
