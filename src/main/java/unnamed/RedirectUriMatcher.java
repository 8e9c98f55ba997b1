/*
 * Decides when a loaded URL ends a browser flow, by comparing it with the redirect_uri query
 * parameter taken from the starting URL.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public class RedirectUriMatcher implements UrlChecker {
	private static final String REDIRECT_URI_PARAM = "redirect_uri";
	private static final String ERROR_PARAM = "error";
	private static final String ERROR_VALUE = "1";

	/**
	 * The error URI is the redirect URI with error=1 appended; a redirect of x?a=b, for example,
	 * gives x?a=b&error=1.
	 */
	public RedirectUriMatcher(String url) {
		final Uri initialUri = Uri.parse(url);
		
		redirectUri = Uri.parse(initialUri.getQueryParameter(REDIRECT_URI_PARAM));
		errorUri = redirectUri.buildUpon().appendQueryParameter(ERROR_PARAM, ERROR_VALUE).build();
	}
	
	/**
	 * Uri.equals compares the full string form, so any extra or reordered query parameter prevents
	 * a match.
	 */
	private boolean isErrorUri(String url) {
		return errorUri.equals(Uri.parse(url));
	}
	
	private boolean isRedirectUri(String url) {
		return redirectUri.equals(Uri.parse(url));
	}
	
	/**
	 * Only an exact redirect match gives RESULT_OK; the error URI and any other URL give
	 * RESULT_CANCELED.
	 */
	public int resultFor(String url) {
		return isRedirectUri(url) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
	}
	
	public boolean isFinalUrl(String url) {
		return isErrorUri(url) || isRedirectUri(url);
	}
	
	private final Uri errorUri;	
	private final Uri redirectUri;
}
