package unnamed;

import android.location.Location;

/**
 * Fields passed to ServerApi.fetchOffer in this order: the third value is used there as the price.
 */
public class OfferRequest {
    String userId;
    String sessionToken;
    int radius;
    Location location;

    public OfferRequest(String userId, String sessionToken, int radius, Location location) {
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.radius = radius;
        this.location = location;
    }
}
