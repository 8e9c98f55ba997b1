package unnamed;

import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;

/**
 * Handle events that originate from the MapView/Listings
 */
public interface MapListener {
	/**
	 * Called once a listing has been placed on the map at the given point.
	 */
	public abstract void onListingTapped(Listing location, GeoPoint point);

	/**
	 * Called when events occur on the maps, e.g. user touched screen
	 */
	public abstract void onMapTouch(MotionEvent event);
}
