package unnamed;

/**
 * Located record carrying an offer's message, its price as an int, and a state string.
 */
public class OfferResponse extends LocatedEntry {
	public String getMessage() {
		return message;
	}
	
	public int getPrice() {
		return price;
	}
	
	public String getState() {
		return state;
	}
	
	private String message;
	private int price;
	private String state;
}
