package unnamed;

import android.view.View;

import com.bramenix.client.WelcomeActivity;

/**
 * Browse button handler: result code 2 tells the caller to open Browse.
 */
public class BrowseChoiceListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	public BrowseChoiceListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Result codes 1 and 2 must match what the calling activity checks.
		activity.setResult(WelcomeActivity.OPTION_BROWSE_LISTINGS);
		// finish() is what hands the result code to the activity that started this one for a
		// result.
		activity.finish();
	}
}
