package unnamed;

import android.view.View;

import com.bramenix.client.DoneDealActivity;

/**
 * Finishes the activity with result code 3. The access argument is ignored.
 */
public final class DoneDealBrowseListener implements View.OnClickListener {

	final DoneDealActivity activity;
	
	private DoneDealBrowseListener( DoneDealActivity activity ) {
		this.activity = activity;
	}

	public DoneDealBrowseListener( DoneDealActivity activity, SyntheticMarker access ) {
		this( activity );
	}
	
	@Override
	public void onClick(View view) {
		activity.setResult( 3 );
		activity.finish();
	}

}
