package unnamed;

import android.content.Intent;
import android.view.View;

import com.bramenix.client.MyActivity;
import com.bramenix.client.PostListingActivity;

/**
 * Click handler that starts the post-listing screen from the given activity with an explicit
 * intent that carries no extras.
 */
public class PostListingClickListener implements View.OnClickListener {
	final MyActivity activity;
	
    public PostListingClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		final Intent intent = new Intent()
			.setClass(activity, PostListingActivity.class);
			
    	activity.startActivity(intent);
	}
}
