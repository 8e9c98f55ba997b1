/*
 * Draws one drawable marker at map coordinates for subclasses. Each GeoPoint is converted to
 * screen pixels through the projection taken from the map view in the constructor. The bounds set
 * in the constructor anchor the marker's bottom center on that pixel.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Projection;

public abstract class MarkerOverlay extends MapTouchOverlay {
    private final Drawable marker;
    private final Projection projection;
    /**
     * Reused on every draw, so no Point is allocated per call.
     */
    private final Point point = new Point();

    public MarkerOverlay(Drawable marker, MapView mapView) {
        projection = mapView.getProjection();
        this.marker = marker;
        // Centers horizontally and puts the bottom edge at y 0: a 20x30 marker gets bounds (-10,
        // -30, 10, 0).
        marker.setBounds(-marker.getIntrinsicWidth() / 2,
                         -marker.getIntrinsicHeight(),
                          marker.getIntrinsicWidth() / 2,
                          0);
    }

    protected void drawMarker(Canvas canvas, GeoPoint point) {
        projection.toPixels(point, this.point);
        drawAt(canvas, marker, this.point.x, this.point.y, false);
    }

    /**
     * The bounds are relative to the anchor point, not to the screen.
     */
    protected Rect getBounds() {
        return marker.getBounds();
    }
}
