package unnamed;

/**
 * A response record holding only a text body.
 */
public class OfferMessage extends BaseRecord {
	private String body;

	public String getBody() {
		// Null when the source data had no body.
		return body;
	}

}
