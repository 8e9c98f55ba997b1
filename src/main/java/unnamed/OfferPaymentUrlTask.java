/*
 * Fetches an offer's payment URL through the base task's background step, then, on the UI thread,
 * closes the loading dialog and either shows an error dialog or opens the URL in a web view.
 * PayClickListener shows that loading dialog before it executes this task, so the dismiss here is
 * what closes it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.bramenix.client.OfferDetailActivity;
import com.bramenix.client.R;
import com.bramenix.client.WebViewActivity;

public class OfferPaymentUrlTask extends OfferPaymentUrlTaskBase {
    
    final OfferDetailActivity activity;
    
    OfferPaymentUrlTask(final OfferDetailActivity activity) {
        
        this.activity = activity;
    }
    
    /**
     * Null and empty results mean different failures: null shows the no-connection dialog, an
     * empty string the failed-transaction dialog.
     */
    protected void handleUrlResult(final String url) {
        
        OfferDetailActivity.getLoadingDialog(activity).dismiss();
        
        if (url == null) {
            
            activity.showDialog(OfferDetailActivity.DIALOG_NO_CONNECTION);
            
        } else if (url.length() == 0) {
            
            activity.showDialog(OfferDetailActivity.DIALOG_FAIL_START_TRANSACTION);
            
        } else {
            
            final Intent intent = new Intent(activity, WebViewActivity.class);
            
            intent.setData(Uri.parse(url));
            // The matcher is kept in ObjectRegistry, and only the value that store returns travels
            // in the extra, under a key read from string resources.
            intent.putExtra(activity.getString(R.string.extras_url_checker),
                            ObjectRegistry.store(new StatusUrlMatcher()));
            
            // REQUEST_PAY lets the activity tell this web view's result apart in onActivityResult.
            activity.startActivityForResult(intent, OfferDetailActivity.REQUEST_PAY);
        }
    }
    
    @Override
    protected void onPostExecute(final String url) {
        
        handleUrlResult(url);
    }
}
