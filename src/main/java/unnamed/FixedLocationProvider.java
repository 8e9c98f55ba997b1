/*
 * LocationSource that reports the same point on every call: the built-in default coordinates, or
 * the ones passed to the constructor.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;

public class FixedLocationProvider implements LocationSource {
	private static final double DEFAULT_LATITUDE = 47.605502;
	private static final double DEFAULT_LONGITUDE = -122.331147;	
	
	public FixedLocationProvider() {
		this(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
	}
	
	public FixedLocationProvider(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	/**
	 * Builds a new GPS-provider Location on each call, with 30 m accuracy, zero altitude and a
	 * timestamp one second before now, so it reads as a recent fix.
	 */
	public Location getLocation() {
		final Location result = new Location(LocationManager.GPS_PROVIDER);
		result.setLatitude(latitude);
		result.setAccuracy(30);
		result.setAltitude(0);
		result.setTime(System.currentTimeMillis() - 1000);
		result.setLongitude(longitude);
		
		return result;
	}
	
	private final double latitude;
	private final double longitude;
}
