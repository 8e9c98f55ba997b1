package unnamed;

import android.view.View;

import com.bramenix.client.OfferDetailActivity;

/**
 * Opens dialog 0 on the offer detail screen when clicked.
 */
public final class CallClickListener implements
        View.OnClickListener {
    final OfferDetailActivity activity;
    
    private CallClickListener(OfferDetailActivity offerdetailactivity) {
        activity = offerdetailactivity;
    }
    
    /**
     * The call-listener argument is ignored.
     */
    public CallClickListener(OfferDetailActivity offerdetailactivity, OfferCallListener offercalllistener) {
        this(offerdetailactivity);
    }

    @Override
    public void onClick(View view) {
        activity.showDialog(0);
    }
}
