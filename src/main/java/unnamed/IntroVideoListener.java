/*
 * Click handler that opens VideoPlaybackActivity from a WelcomeActivity, passing the string
 * resource intro_video_url as the intent's data URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramenix.client.R;
import com.bramenix.client.VideoPlaybackActivity;
import com.bramenix.client.WelcomeActivity;

public class IntroVideoListener implements View.OnClickListener {
	final WelcomeActivity activity;
	
	public IntroVideoListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				VideoPlaybackActivity.class);
		intent.setData(Uri.parse(activity.getString(R.string.intro_video_url)));
		// Request code 0 is the code the activity's onActivityResult receives when the started
		// activity finishes.
		activity.startActivityForResult(intent, 0);
	}
}
