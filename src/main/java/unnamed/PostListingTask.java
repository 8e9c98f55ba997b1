/*
 * Background task for posting a listing; on completion it closes the progress dialog, then shows a
 * no-connection dialog when the result is null, or else logs an analytics event, opens the
 * posted-listing screen and finishes the posting activity.
 */
package unnamed;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.bramenix.client.PostListingActivity;

public class PostListingTask extends PostListingTaskBase {
	final PostListingActivity activity;
	
	PostListingTask(PostListingActivity activity) {
        this.activity = activity;
    }

    protected void onResult(Listing result) {
        PostListingActivity.getProgressDialog(activity).dismiss();
        // Null is the only result handled as failure.
        if (result == null) {
            new DialogFactory(activity).createNoConnectionDialog().show();
        } else {
            GoogleAnalyticsTracker.getInstance().trackEvent("PostReviewAndSendViewController", "Posted Listing", "", -1);
            PostListingActivity.openListingPostedFor(activity, result);
            activity.finish();
        }
    }
    
    @Override
	protected void onPostExecute(Listing result) {
		onResult(result);
	}
}
