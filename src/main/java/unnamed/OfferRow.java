/*
 * Immutable holder of the three display strings of one offer row: price, distance and details are
 * set once by the constructor and only read afterwards.
 */
package unnamed;

/**
 * One row of OfferRowAdapter.
 */
final class OfferRow {
    private final String price;
    private final String distance;
    private final String details;

    OfferRow(final String price, final String distance, final String details) {
        this.price = price;
        this.distance = distance;
        this.details = details;
    }

    String getPrice() {
        return price;
    }

    String getDistance() {
        return distance;
    }

    String getDetails() {
        return details;
    }
}
