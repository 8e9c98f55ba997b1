/*
 * Decides when a watched URL ends a flow and which Activity result it gives: a URL containing
 * either success path is final with RESULT_OK, and an error callback from either provider path is
 * final with RESULT_CANCELED.
 */
package unnamed;

import android.app.Activity;

public class CallbackUrlMatcher implements UrlChecker {
    private static final String TWITTER_CALLBACK = "auth/twitter/callback?";
    private static final String FACEBOOK_CALLBACK = "auth/facebook/callback?";
    private static final String ERROR_PARAM = "error";
    private static final String[] SUCCESS_PATHS = new String[] {
    	"/signedin",
    	"/offers"
    };
    
    /**
     * Both tests are plain substring checks, so "error" anywhere in the URL counts, even outside
     * the query.
     */
    private boolean isErrorCallback(String url) {
        return url.contains(ERROR_PARAM) &&
                (url.contains(FACEBOOK_CALLBACK) || url.contains(TWITTER_CALLBACK));
    }

    /**
     * Example: ".../offers/12" matches through "/offers" and ends the flow with RESULT_OK.
     */
    private boolean matchesSuccessPath(String url) {
    	for (String s : SUCCESS_PATHS) {
    		if (url.contains(s)) {
    			return true;
    		}
    	}
    	return false;
    }

	@Override
	public int resultFor(String url) {
		return matchesSuccessPath(url) ? Activity.RESULT_OK : Activity.RESULT_CANCELED; 
	}

	@Override
	public boolean isFinalUrl(String url) {
		return isErrorCallback(url) || matchesSuccessPath(url);
	}
}
