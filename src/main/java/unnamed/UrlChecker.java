/*
 * Maps a URL to a result code and tells whether a URL is final.
 */
package unnamed;

public interface UrlChecker {
	int resultFor(String url);
	boolean isFinalUrl(String url);
}
