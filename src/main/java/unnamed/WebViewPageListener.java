/*
 * On each page start in the web view, logs the address. When the hosting activity has a URL
 * checker, it sets the activity result the checker gives for that address and finishes the
 * activity once the checker calls the address final.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramenix.client.WebViewActivity;

public final class WebViewPageListener extends WebViewClient {
    
    final WebViewActivity activity;
    
    public WebViewPageListener(final WebViewActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        
        super.onPageStarted(view, url, favicon);
        
        Logger.logMessage(url);
        
        if (WebViewActivity.getUrlChecker(activity) != null) {
            
            activity.setResult(WebViewActivity.getUrlChecker(activity).resultFor(url));
            
            if (WebViewActivity.getUrlChecker(activity).isFinalUrl(url)) {
                
                activity.finish();
            }
        }
    }
}
