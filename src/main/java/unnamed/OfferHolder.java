package unnamed;

/** Holder for service entities. */
class OfferHolder {
	/**
	 * Filled from service data; may be null until set.
	 */
	Offer offer;

	private OfferHolder() { }
}
