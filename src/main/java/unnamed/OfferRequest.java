/*
 * Bundles a listing id, a message, an integer price and a location for one offer; the constructor
 * sets all four package-private fields.
 */
package unnamed;

import android.location.Location;

/**
 * Fields passed to ServerApi.makeOffer in this order.
 */
public class OfferRequest {
    String listingId;
    String message;
    int price;
    Location location;

    public OfferRequest(String listingId, String message, int price, Location location) {
        this.listingId = listingId;
        this.message = message;
        this.price = price;
        this.location = location;
    }
}
