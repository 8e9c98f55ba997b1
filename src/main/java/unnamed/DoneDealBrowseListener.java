/*
 * Finishes the done-deal screen and hands RESULT_BROWSE back to the activity that started it.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.DoneDealActivity;
import com.bramenix.client.MyActivity;

/**
 * Finishes the activity with result code 3.
 */
public final class DoneDealBrowseListener implements View.OnClickListener {

	final DoneDealActivity activity;
	
	public DoneDealBrowseListener( DoneDealActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The result is set before finish so that the caller receives it.
		activity.setResult( MyActivity.RESULT_BROWSE );
		activity.finish();
	}

}
