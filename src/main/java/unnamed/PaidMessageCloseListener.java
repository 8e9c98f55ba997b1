/*
 * Closes the paid-message activity when the view is clicked, so the user returns to the previous
 * screen.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.PaidMessageActivity;

public final class PaidMessageCloseListener implements View.OnClickListener {
    final PaidMessageActivity activity;

    public PaidMessageCloseListener(PaidMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { activity.finish(); }
}
