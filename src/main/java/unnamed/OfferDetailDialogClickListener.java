package unnamed;

import android.view.View;

import com.bramenix.client.OfferDetailActivity;

/**
 * Opens dialog 0 on the offer detail screen when clicked.
 */
public final class OfferDetailDialogClickListener implements
        View.OnClickListener {
    final OfferDetailActivity activity;
    
    private OfferDetailDialogClickListener(OfferDetailActivity offerdetailactivity) {
        activity = offerdetailactivity;
    }
    
    /**
     * The call-listener argument is ignored.
     */
    public OfferDetailDialogClickListener(OfferDetailActivity offerdetailactivity, OfferCallListener offercalllistener) {
        this(offerdetailactivity);
    }

    @Override
    public void onClick(View view) {
        activity.showDialog(0);
    }
}
