package unnamed;

import android.view.View;

import com.bramenix.client.HomeActivity;
import com.bramenix.client.MyActivity;

/**
 * Opens the posting flow from the Activity tab's empty page.
 */
public class PostListingClickListener implements View.OnClickListener {
	final MyActivity activity;
	
    public PostListingClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Through Home's Post tab, which starts the posting flow for a result and acts on it.
		((HomeActivity) activity.getParent()).selectTab(ActivityKind.Post);
	}
}
