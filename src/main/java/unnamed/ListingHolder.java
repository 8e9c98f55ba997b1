package unnamed;

/**
 * Holds one Listing reference; the private constructor lets only this class create instances.
 */
class ListingHolder {
	Listing listing;

	private ListingHolder() {
	}
}
