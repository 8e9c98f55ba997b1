/*
 * Toggles sharing to Facebook on the post form. A tap turns sharing off if it is on, or turns it
 * on if the session already holds a token. Otherwise it opens the sign-in page first.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramenix.client.PostListingActivity;
import com.bramenix.client.R;
import com.bramenix.client.WebViewActivity;

public final class FacebookShareClickListener implements View.OnClickListener {
    final PostListingActivity activity;
    
    public FacebookShareClickListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PostListingActivity.getSession(activity).isFacebookSharing()) {
            PostListingActivity.getSession(activity).setFacebookSharing(false);
            // The session flag and the on-screen selection are changed together so that they stay
            // in step.
            PostListingActivity.setFacebookSelectedFor(activity, false);
        } else if (PostListingActivity.getSession(activity).hasFacebookToken()) {
            PostListingActivity.getSession(activity).setFacebookSharing(true);
            PostListingActivity.setFacebookSelectedFor(activity, true);
        } else { 
            // With no token yet, the web view loads the Facebook auth address and replies under
            // REQUEST_FACEBOOK. The URL matcher is kept in ObjectRegistry, and only the value that
            // store returns travels in the intent extras.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setData(Uri.parse(BramenixApi.facebookAuthUrl()));
            intent.putExtra(activity.getString(R.string.extras_url_checker), ObjectRegistry.store(new CallbackUrlMatcher()));
            activity.startActivityForResult(intent, PostListingActivity.REQUEST_FACEBOOK);
        }
    }

}
