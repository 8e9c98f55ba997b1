package unnamed;

import android.location.Location;

/**
 * Interface to expose location information.
 */
public interface LocationSource {

    /**
     * Gets the current location.
     * 
     * @return current location
     */
    Location getLocation();
}
