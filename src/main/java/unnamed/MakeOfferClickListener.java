/*
 * Click handler on the listing detail screen that opens the make-offer screen for the current
 * listing and waits for its result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.ListingDetailActivity;
import com.bramenix.client.MakeOfferActivity;
import com.bramenix.client.R;

public final class MakeOfferClickListener implements View.OnClickListener {
    
    final ListingDetailActivity activity;
    
    public MakeOfferClickListener(final ListingDetailActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        
        final Intent intent = new Intent(activity, MakeOfferActivity.class);
        
        // The listing goes through ObjectRegistry.store, and the value it returns travels as the
        // extra under a key taken from a string resource, which the receiving screen has to read
        // with the same key.
        intent.putExtra(activity.getString(R.string.extras_make_offer),
                        ObjectRegistry.store(ListingDetailActivity
                                                 .getListing(activity)));
        
        // REQUEST_CODE_DECISION lets the listing detail activity recognise this result when it
        // comes back.
        activity.startActivityForResult(intent, ListingDetailActivity.REQUEST_CODE_DECISION);
    }
}
