package unnamed;

/**
 * Holds a url string; no public constructor exists, so it cannot be built outside this class.
 */
class UrlHolder {
	String url;
	
	/**
	 * Make default constructor private in order to prevent default one generation.
	 */
	@SuppressWarnings("unused")
	private UrlHolder() {
	}
}
