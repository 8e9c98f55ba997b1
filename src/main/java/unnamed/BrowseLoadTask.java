/*
 * Puts a finished listings search onto the browse screen. It dismisses the progress dialog and
 * then picks a flipper page: 0 when there is no snapshot or it holds no listings, 1 otherwise. For
 * any snapshot it also hands the listings to the adapter, stores the current time, and gives both
 * lists the same formatted last-updated label.
 */
package unnamed;

import com.bramenix.client.BrowseActivity;
import com.bramenix.client.R;

import java.util.Date;

public class BrowseLoadTask extends ListingSearchTaskBase {
    final BrowseActivity activity;

    public BrowseLoadTask(BrowseActivity activity) {
        this.activity = activity;
    }

    protected void showResult(ListingsSnapshot snapshot) {
        BrowseActivity.getProgressDialog(activity).dismiss();
        // A null snapshot only switches to page 0, so the adapter, stored load time and both
        // labels keep whatever they held before.
        if (snapshot == null)
            BrowseActivity.setFlipperPage(activity, 0);
        else {
            if (snapshot.getListings().length == 0) {
                BrowseActivity.setFlipperPage(activity, 0);
            } else {
                BrowseActivity.setFlipperPage(activity, 1);
            }
            // The adapter gets the array even when it is empty, so page 0 and the adapter both
            // reflect a zero-result search.
            BrowseActivity.getListAdapter(activity).setItems(snapshot.getListings());
            // The last load time is the wall-clock time in milliseconds, and both labels format
            // that same value.
            BrowseActivity.setLastLoadTime(activity, System.currentTimeMillis());
            // The format string receives a one-element argument array holding the date text for
            // the stored time.
            BrowseActivity.getListingList(activity).completeRefresh(String.format(activity.getResources().getString(R.string.last_updated), new Object[] {
                    BrowseActivity.getDateFormat(activity).format(new Date(BrowseActivity.getLastLoadTime(activity)))
            }));
            BrowseActivity.getEmptyList(activity).completeRefresh(String.format(activity.getResources().getString(R.string.last_updated), new Object[] {
                    BrowseActivity.getDateFormat(activity).format(new Date(BrowseActivity.getLastLoadTime(activity)))
            }));
        }
    }

    /**
     * The background result arrives as Object and is cast to ListingsSnapshot before display.
     */
    @Override
    protected void onPostExecute(Object obj) {
        showResult((ListingsSnapshot) obj);
    }
}
