/*
 * Gives the most recent usable location from the device's GPS or network provider and schedules
 * update and removal work on a Handler. Construction posts a LocationUpdateRunnable, and release
 * posts a LocationRemover to the same handler, so they run on that handler's thread in the order
 * posted. getLocation reads only each provider's last known fix and rejects any fix older than ten
 * minutes.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import java.util.Date;

class LocationProvider implements LocationSource, Releasable {
	static final float MIN_DISTANCE_METERS = 50.0f;
	private static final int DEFAULT_VALUE = 0;
	private final Handler handler;
	/**
	 * A LocationFixLogger built with this provider; it is package-visible so other classes can
	 * reach it.
	 */
	final LocationListener locationListener = new LocationFixLogger( this );
	/**
	 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
	 */
	private static final long MAX_AGE_MILLIS = 10 * 60 * 1000;
	final LocationManager locationManager;
	
	public LocationProvider( Handler handler, Context context ) {
		this.handler = handler;
		// getSystemService can return null, which isAvailable checks before any provider is
		// queried.
		locationManager = (LocationManager) context.getSystemService( Context.LOCATION_SERVICE );
		handler.post( new LocationUpdateRunnable( this ) );
	}

	private boolean isAvailable() {
		return locationManager != null;
	}

	/**
	 * Returns null when GPS is disabled; getLastKnownLocation can also return null if there is no
	 * fix yet.
	 */
	private Location getGpsLocation() {
		boolean gpsEnabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
		if( gpsEnabled ) {
			return locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER );
		}
		return null;
	}
	
	private Location getNetworkLocation() { 
		boolean networkEnabled = locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER );
		if( networkEnabled ) {
			return locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
		}
		return null;
	}
	
	@Override
	public Location getLocation() {
		Location bestLocation = null;
		Location gpsLocation = null;
		Location networkLocation = null;
		// Without a LocationManager the method returns null.
		if( isAvailable() ) {
			gpsLocation = getGpsLocation();
			networkLocation = getNetworkLocation();
			if( gpsLocation != null ) {
				// Fix ages are measured against wall-clock time, so a fix timed 700000 ms ago
				// exceeds the 600000 ms limit and is rejected.
				long currentTimeMillis = new Date().getTime();
				//If gps location is older than 10 minutes...
				if( currentTimeMillis - gpsLocation.getTime() > MAX_AGE_MILLIS ) {
					// A stale GPS fix falls back to the network fix: GPS 12 minutes old and
					// network 3 minutes old returns the network fix, and both over 10 minutes
					// returns null.
					bestLocation = networkLocation;
					if( bestLocation != null ) {
						//If network location is also older than 10 minutes, set it to null...
						if( currentTimeMillis - bestLocation.getTime() > MAX_AGE_MILLIS ) {
							bestLocation = null;
						}
					}
				} else {
					// A fresh GPS fix wins even when the network fix is newer.
					bestLocation = gpsLocation;
				}
			} else {
				// When there is no GPS fix, the network fix must pass the same age test.
				bestLocation = networkLocation;
				if( bestLocation != null && new Date().getTime() - bestLocation.getTime() > MAX_AGE_MILLIS ) {
					bestLocation = null;
				}
			}
		}
		return bestLocation;
	}

	@Override
	public void release() {
		// Removal is posted to the handler, not done directly, so it runs after any work already
		// queued there.
		handler.post( new LocationRemover( this ) );
	}
}
