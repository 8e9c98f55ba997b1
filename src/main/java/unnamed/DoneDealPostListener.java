/*
 * Finishes the done-deal screen with RESULT_POST, which is set before finish so that the caller
 * receives it.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.DoneDealActivity;
import com.bramenix.client.MyActivity;

public final class DoneDealPostListener implements View.OnClickListener {

	final DoneDealActivity activity;
	
	public DoneDealPostListener( DoneDealActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult( MyActivity.RESULT_POST );
		activity.finish();
	}

}
