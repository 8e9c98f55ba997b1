package unnamed;

/**
 * Five listing filter values, with ordinals 0 to 4 in the declared order.
 */
public enum ListingFilter {
	All, Nearby, Time, Price, Map;
}
