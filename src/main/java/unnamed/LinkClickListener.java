/*
 * Builds an explicit intent for WebViewActivity with VERIFIED_URL as its data and starts it
 * without waiting for a result.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramenix.client.VerifiedActivity;
import com.bramenix.client.WebViewActivity;

/**
 * Opens the verified page in the in-app web view.
 */
public final class LinkClickListener implements View.OnClickListener {
    public LinkClickListener(final VerifiedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(activity, WebViewActivity.class);
        intent.setData(Uri.parse(VerifiedActivity.VERIFIED_URL));
        activity.startActivity(intent);
    }

    /**
     * Declared after its use in the constructor, which Java allows for fields.
     */
    final VerifiedActivity activity;
}
