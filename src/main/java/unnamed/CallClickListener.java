package unnamed;

import android.view.View;

import com.bramenix.client.OfferDetailActivity;

/**
 * Opens the initiating-call dialog on the offer detail screen when clicked.
 */
public final class CallClickListener implements
        View.OnClickListener {
    final OfferDetailActivity activity;
    
    public CallClickListener(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // showDialog goes through the activity's managed dialogs, so OfferDetailActivity builds
        // the call dialog itself.
        activity.showDialog(OfferDetailActivity.DIALOG_INITIATING_CALL);
    }
}
