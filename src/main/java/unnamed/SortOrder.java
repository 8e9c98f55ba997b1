/*
 * Three sort choices whose toString gives a lowercase label; for example, Price prints "price".
 */
package unnamed;

public enum SortOrder {
	Price("price"), Distance("distance"), Time("time");
	private final String label;
	
	SortOrder(String label) {
		this.label = label;
	}
	
	@Override
	public String toString() {
		return label;
	}
}
