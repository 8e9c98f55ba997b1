/*
 * Treats a URL as final only when its query parameter status equals success, e.g.
 * "?status=success", giving RESULT_OK; "?status=failed" is not final, and any URL without that
 * value yields RESULT_CANCELED from resultFor.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public class StatusUrlMatcher implements UrlChecker {
    private static final String STATUS_PARAM = "status";
    private static final String SUCCESS_VALUE = "success";
    
    private boolean isSuccessUrl(String url) {
        return SUCCESS_VALUE.equals(Uri.parse(url).getQueryParameter(STATUS_PARAM));
    }

	@Override
	public int resultFor(String url) {
		return isSuccessUrl(url) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
	}

	@Override
	public boolean isFinalUrl(String url) {
		return isSuccessUrl(url);
	}
}
