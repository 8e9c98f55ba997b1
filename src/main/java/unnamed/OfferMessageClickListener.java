/*
 * Opens the new-message screen for the offer shown in the offer detail activity. It passes the
 * offer's id as an extra and asks for a result under the new-message request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.NewMessageActivity;
import com.bramenix.client.OfferDetailActivity;
import com.bramenix.client.R;

public final class OfferMessageClickListener implements View.OnClickListener {
    final OfferDetailActivity activity;

    public OfferMessageClickListener(OfferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewMessageActivity.class);
        // The offer is read at click time through the static accessor, so it must be set before
        // the click; a null offer throws here.
        intent.putExtra(activity.getString(R.string.extras_offer_id), OfferDetailActivity.getOffer(activity).getId());
        activity.startActivityForResult(intent, OfferDetailActivity.REQUEST_NEW_MESSAGE);
    }
}
