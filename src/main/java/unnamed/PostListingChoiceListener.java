package unnamed;

import android.view.View;

import com.bramenix.client.WelcomeActivity;

/**
 * Post-a-listing button handler: result code 1 tells the caller to open the post screen.
 */
public class PostListingChoiceListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	public PostListingChoiceListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// This code must differ from the 2 used by the browse listener.
		activity.setResult(WelcomeActivity.OPTION_POST_LISTING);
		// Finishing hands control back to the caller, which reads the result code set above.
		activity.finish();
	}
}
