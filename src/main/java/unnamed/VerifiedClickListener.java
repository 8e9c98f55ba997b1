/*
 * Click handler on the listing detail screen that opens the verified screen with a bare intent,
 * passing no extras and expecting no result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.ListingDetailActivity;
import com.bramenix.client.VerifiedActivity;

public final class VerifiedClickListener implements View.OnClickListener {
    
    final ListingDetailActivity activity;
    
    public VerifiedClickListener(final ListingDetailActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        
        final Intent intent = new Intent(activity, VerifiedActivity.class);
        activity.startActivity(intent);
    }
}
