/*
 * Click listener that finishes the given activity whenever its view is clicked; it keeps the
 * activity reference for its whole lifetime.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.VerifiedActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public FinishOnClickListener(final VerifiedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }

    final VerifiedActivity activity;
}
