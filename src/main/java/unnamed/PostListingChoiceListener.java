package unnamed;

import android.view.View;

import com.bramenix.client.WelcomeActivity;

/**
 * Continue button handler: result code 1 tells the caller to go on.
 */
public class PostListingChoiceListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	public PostListingChoiceListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// This code must differ from the 2 used by the cancel listener.
		activity.setResult(1);
		activity.finish();
	}
}
