// Stand-in for the Google Maps v1 add-on's MapController: moves and zooms its MapView.
package com.google.android.maps;

public class MapController {
    private final MapView mapView;

    MapController(final MapView mapView) {
        this.mapView = mapView;
    }

    /** Recentres at once; there is no animation. */
    public void animateTo(final GeoPoint point) {
        setCenter(point);
    }

    public void setCenter(final GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Returns the zoom level actually set. */
    public int setZoom(final int zoomLevel) {
        return mapView.setZoom(zoomLevel);
    }
}
