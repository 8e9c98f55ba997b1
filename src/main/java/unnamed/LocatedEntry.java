/*
 * Record with a place name and a latitude/longitude array that it can turn into an Android
 * Location.
 */
package unnamed;

import android.location.Location;

public class LocatedEntry extends BaseRecord {
	public double[] getLatLng() {
		return latlng;
	}
	
	public String getLocation() {
		return location;
	}

	/**
	 * Reads latlng[0] as latitude and latlng[1] as longitude, and returns null when the array is
	 * null or holds fewer than two values.
	 */
	public Location toAndroidLocation() {
		final Location result;
		if (latlng != null && latlng.length >= 2) {
			result = new Location("");
			result.setLatitude(latlng[0]);
			result.setLongitude(latlng[1]);
		}
		else {
			result = null;
		}
		
		return result;
	}
	
	private String location;
	private double[] latlng;
}
