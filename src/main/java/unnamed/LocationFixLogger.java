/*
 * Location listener whose only action is to log each new fix at Debug level.
 */
package unnamed;

import android.location.Location;

class LocationFixLogger extends LocationListenerBase {
	final LocationProvider owner;
	
	LocationFixLogger(LocationProvider owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		Logger.logDebug("new location: " + location);
	}
}
