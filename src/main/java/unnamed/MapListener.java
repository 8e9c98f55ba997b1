package unnamed;

import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;

/**
 * Handle events that originate from the MapView/Listings
 */
public interface MapListener {
	/**
	 * Called when the marker of a listing is tapped at the given point.
	 */
	public abstract void onListingTapped(Listing listing, GeoPoint point);

	/**
	 * Called when events occur on the maps, e.g. user touched screen
	 */
	public abstract void onMapTouch(MotionEvent event);
}
