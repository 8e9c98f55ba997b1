/*
 * Shows the loading dialog, then starts OfferPaymentUrlTask with the current offer's id as its
 * only parameter; that task dismisses the dialog once its result arrives.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.OfferDetailActivity;

public final class PayClickListener implements View.OnClickListener {
    final OfferDetailActivity activity;

    public PayClickListener(OfferDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        OfferDetailActivity.getLoadingDialog(activity).show();

        new OfferPaymentUrlTask(activity).execute(new String[]{OfferDetailActivity.getOffer(activity).getId()});
    }
}
