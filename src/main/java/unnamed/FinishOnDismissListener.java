/*
 * Dismiss listener that finishes the given listing detail activity as soon as the dialog it is
 * attached to is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.bramenix.client.ListingDetailActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ListingDetailActivity activity;

    public FinishOnDismissListener(final ListingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        activity.finish();
    }

}
