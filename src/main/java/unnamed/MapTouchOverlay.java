/*
 * Map overlay that tracks whether the user is touching the map and tells registered
 * LocationCallbacks the map centre when a touch ends after the centre moved, or when the zoom
 * level differs between draws. Listeners are weak keys, so a callback with no other strong
 * reference can drop out without removeListener. Adding, removing and notifying synchronize on the
 * overlay, while touch handling, draw and release do not.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.bramenix.client.location.GeoLocation;

import java.util.Set;
import java.util.WeakHashMap;

public class MapTouchOverlay extends Overlay implements
        Releasable, TouchStateHolder {

    /**
     * -1 marks that no non-shadow draw has run yet, so the first draw only records the zoom.
     */
    private int zoomLevel = -1;
    private GeoLocation lastLocation = null;
    /**
     * Used as a set of callbacks: each is stored as a key with a null value.
     */
    private final WeakHashMap listeners = new WeakHashMap();
    private boolean touching = false;

    private synchronized void notifyListeners(GeoLocation location) {
        for (LocationCallback l : (Set<LocationCallback>) listeners.keySet()) {
            l.onLocation(location);
        }
    }

    public void reset() {
        touching = false;
    }

    public synchronized void addListener(LocationCallback callback) {
        listeners.put(callback, null);
    }

    public synchronized void removeListener(LocationCallback callback) {
        listeners.remove(callback);
    }

    public boolean isTouching() {
        return touching;
    }

    public void release() {
        listeners.clear();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (!shadow) {
            int currentZoom = mapView.getZoomLevel();
            // Example: a draw at zoom 12 and then at 13 notifies once with the centre; 12 and then
            // 12 does not.
            if (currentZoom != zoomLevel && zoomLevel != -1) {
                notifyListeners(new GeoLocation(mapView.getMapCenter()));
            }
            zoomLevel = currentZoom;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            GeoLocation currentLocation = new GeoLocation(mapView.getMapCenter());
            // A release notifies only if the centre moved since the last release (the first press
            // for the first release).
            if (lastLocation != null && !currentLocation.equals(lastLocation)) {
                 notifyListeners(currentLocation);
            }
            lastLocation = currentLocation;
        } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (lastLocation == null) {
                lastLocation = new GeoLocation(mapView.getMapCenter());
            }
        }
        // Passes the event on to Overlay's own handling and returns its result, so this tracking
        // does not change whether the event is consumed.
        return super.onTouchEvent(e, mapView);
    }
}
