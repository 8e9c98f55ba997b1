// Stand-in for the Google Maps v1 add-on's MyLocationOverlay: follows the GPS and network
// location providers and draws a dot at the latest fix.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final float DOT_RADIUS = 8;

    private final LocationManager locationManager;
    private final MapView mapView;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Point point = new Point();
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    private volatile GeoPoint myLocation;

    public MyLocationOverlay(final Context context, final MapView mapView) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.mapView = mapView;
        dotPaint.setColor(0xFF3070E0);
    }

    /** Listens to every provider that exists; returns whether any could be listened to. */
    public boolean enableMyLocation() {
        disableMyLocation();
        for (final String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider)) {
                try {
                    // One listener per provider, as a listener can be registered only once.
                    final LocationListener listener = new FixListener();
                    locationManager.requestLocationUpdates(provider, 0, 0, listener);
                    listeners.add(listener);
                    final Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && myLocation == null) {
                        listener.onLocationChanged(last);
                    }
                } catch (SecurityException e) {
                    // No location permission: this provider stays off.
                }
            }
        }
        return !listeners.isEmpty();
    }

    public void disableMyLocation() {
        for (final LocationListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
    }

    /** Returns null until a fix has arrived. */
    public GeoPoint getMyLocation() {
        return myLocation;
    }

    @Override
    public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
        final GeoPoint location = myLocation;
        if (!shadow && location != null) {
            mapView.getProjection().toPixels(location, point);
            // Only a fixed-size dot is drawn; the real overlay also draws a circle for the fix's
            // accuracy.
            canvas.drawCircle(point.x, point.y, DOT_RADIUS, dotPaint);
        }
    }

    private final class FixListener implements LocationListener {
        @Override
        public void onLocationChanged(final Location location) {
            myLocation = new GeoPoint((int) Math.round(location.getLatitude() * 1E6),
                    (int) Math.round(location.getLongitude() * 1E6));
            mapView.postInvalidate();
        }
    }
}
