package unnamed;

import android.view.View;

import com.bramenix.client.OfferDetailActivity;

/**
 * Opens the loading dialog before starting the task, so the user sees progress while the offer's
 * URL is fetched off the UI thread.
 */
public final class OfferDetailClickListener implements View.OnClickListener {
    final OfferDetailActivity activity;

    private OfferDetailClickListener(OfferDetailActivity activity) { this.activity = activity; }

    public OfferDetailClickListener(OfferDetailActivity activity, SyntheticMarker marker) { this(activity); }

    @Override
    public void onClick(View v) {
        OfferDetailActivity.getLoadingDialog(activity).show();

        new OfferUrlTask(activity).execute(new String[]{OfferDetailActivity.getOffer(activity).getId()});
    }
}
