/*
 * Toggles Twitter sharing for a new listing. If sharing is on, it turns it off; if a token is
 * stored, it turns it on; otherwise the user is sent to authorise. In the first two cases the
 * session flag and the button's selected state are set together.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramenix.client.PostListingActivity;
import com.bramenix.client.R;
import com.bramenix.client.WebViewActivity;

public final class TwitterShareClickListener implements View.OnClickListener {
    final PostListingActivity activity;
    public TwitterShareClickListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View clickedView) {
        if (PostListingActivity.getSession(activity).isTwitterSharing()) {
            PostListingActivity.getSession(activity).setTwitterSharing(false);
            PostListingActivity.setTwitterSelectedFor(activity, false);
        } else if (PostListingActivity.getSession(activity).hasTwitterToken()) {
            PostListingActivity.getSession(activity).setTwitterSharing(true);
            PostListingActivity.setTwitterSelectedFor(activity, true);
        } else {
            // Not linked yet: opens the auth URL in a web view with a stored callback matcher.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setData(Uri.parse(BramenixApi.twitterAuthUrl()));
            intent.putExtra(activity.getString(R.string.extras_url_checker), ObjectRegistry.store(new CallbackUrlMatcher()));
            // REQUEST_TWITTER lets the activity handle the web view's result; sharing is not
            // switched on in this branch.
            activity.startActivityForResult(intent, PostListingActivity.REQUEST_TWITTER);
        }
    }
}
