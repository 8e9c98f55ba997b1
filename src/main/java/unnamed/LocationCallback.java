/*
 * Receives a GeoLocation; MapTouchOverlay calls it when the map centre changes.
 */
package unnamed;

import com.bramenix.client.location.GeoLocation;

public interface LocationCallback {
    void onLocation(GeoLocation location);
}
