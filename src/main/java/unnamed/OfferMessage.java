package unnamed;

/**
 * A message of an offer, holding its text body.
 */
public class OfferMessage extends BaseRecord {
	private String body;

	public String getBody() {
		// Null when the source data had no body.
		return body;
	}

}
