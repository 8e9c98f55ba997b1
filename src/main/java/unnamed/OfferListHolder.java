package unnamed;

/** Holder for service entities. */
class OfferListHolder {
	/**
	 * Filled from service data; the array may be null until set.
	 */
	Offer[] offers;

	private OfferListHolder() { }
}
