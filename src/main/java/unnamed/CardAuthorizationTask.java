/*
 * Handles the payment URL produced by the base task on the card-authorization screen. With no URL
 * it shows a no-connection dialog. Otherwise it opens WebViewActivity at that URL, passing a
 * RedirectUriMatcher built from the same URL, and waits for a result under REQUEST_AUTHORIZE_CARD.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bramenix.client.AuthorizeCardActivity;
import com.bramenix.client.R;
import com.bramenix.client.WebViewActivity;

public class CardAuthorizationTask extends ListingPaymentUrlTaskBase {
    final AuthorizeCardActivity activity;
    
    CardAuthorizationTask(AuthorizeCardActivity activity) {
        this.activity = activity;
    }

    protected void handleUrl(String url) {
        // The dialog is dismissed before the branch, so it closes on failure and success alike.
        AuthorizeCardActivity.getProgressDialog(activity).dismiss();
        // TextUtils.isEmpty treats null and an empty string the same, so both lead to the dialog.
        if (TextUtils.isEmpty(url)) {
            (new DialogFactory(activity)).createNoConnectionDialog().show();
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setData(Uri.parse(url));
            // The extra carries whatever ObjectRegistry.store returns for the matcher, not the
            // matcher object itself.
            intent.putExtra(activity.getString(R.string.extras_url_checker), ObjectRegistry.store(
                    new RedirectUriMatcher(url)));
            activity.startActivityForResult(intent, AuthorizeCardActivity.REQUEST_AUTHORIZE_CARD);
        }
    }
    
    @Override
    protected void onPostExecute(String result) {
        handleUrl(result);
    }
}
