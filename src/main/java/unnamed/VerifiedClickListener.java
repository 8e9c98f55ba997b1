package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.ListingDetailActivity;
import com.bramenix.client.VerifiedActivity;

public final class VerifiedClickListener implements View.OnClickListener {
    
    final ListingDetailActivity activity;
    
    private VerifiedClickListener(final ListingDetailActivity activity) {
        
        this.activity = activity;
    }
    
    public VerifiedClickListener(final ListingDetailActivity activity, final SyntheticMarker marker) {
        
        this(activity);
    }
    
    @Override
    public void onClick(final View view) {
        
        // The marker argument of the public constructor is unused and only selects this overload.
        final Intent intent = new Intent(activity, VerifiedActivity.class);
        activity.startActivity(intent);
    }
}
