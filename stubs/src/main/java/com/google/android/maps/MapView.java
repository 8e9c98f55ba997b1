// Stand-in for the Google Maps v1 add-on's MapView: a plain map without tiles (a grid), in Web
// Mercator at the current centre and zoom, which draws its overlays, gives them touches and pans
// on drag.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the add-on's MapView, which is a ViewGroup that loads and draws map tiles from Google's
 * servers, this stub is a plain View that paints only a background and a grid, and it has no
 * API-key constructor.
 */
public class MapView extends View {
    private static final double TILE_SIZE = 256;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final int MIN_ZOOM = 1;
    private static final int MAX_ZOOM = 21;
    private static final int GRID_SPACING = 64;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private final Projection projection = new MercatorProjection();
    private final Paint gridPaint = new Paint();
    private final int touchSlop;
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoomLevel = 15;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(final Context context) {
        this(context, null);
    }

    public MapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0xFFD8D4CC);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The projection is live: it always uses the current centre, zoom and size. */
    public Projection getProjection() {
        return projection;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    void setCenter(final GeoPoint point) {
        center = point;
        invalidate();
    }

    int setZoom(final int zoom) {
        zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        invalidate();
        return zoomLevel;
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoomLevel);
    }

    private double worldX(final GeoPoint point) {
        return (point.getLongitudeE6() / 1E6 + 180) / 360 * worldSize();
    }

    private double worldY(final GeoPoint point) {
        final double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, point.getLatitudeE6() / 1E6));
        final double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private GeoPoint fromWorld(final double x, final double y) {
        double longitude = x / worldSize() * 360 - 180;
        longitude = ((longitude + 180) % 360 + 360) % 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round(longitude * 1E6));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        final double left = worldX(center) - getWidth() / 2.0;
        final double top = worldY(center) - getHeight() / 2.0;
        for (float x = (float) -(left % GRID_SPACING); x < getWidth(); x += GRID_SPACING) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = (float) -(top % GRID_SPACING); y < getHeight(); y += GRID_SPACING) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        for (final Overlay overlay : overlays.toArray(new Overlay[0])) {
            overlay.draw(canvas, this, true);
            overlay.draw(canvas, this, false);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        final Overlay[] stack = overlays.toArray(new Overlay[0]);
        for (int i = stack.length - 1; i >= 0; i--) {
            if (stack[i].onTouchEvent(e, this)) {
                return true;
            }
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = e.getX() - lastX;
                final float dy = e.getY() - lastY;
                dragging = dragging || Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    setCenter(fromWorld(worldX(center) - dx, worldY(center) - dy));
                    lastX = e.getX();
                    lastY = e.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return true;
    }

    /** Pixels are relative to the view's top-left, as MotionEvent.getX/getY are. */
    private final class MercatorProjection implements Projection {
        @Override
        public Point toPixels(final GeoPoint in, final Point out) {
            final Point result = out != null ? out : new Point();
            result.x = (int) Math.round(worldX(in) - worldX(center) + getWidth() / 2.0);
            result.y = (int) Math.round(worldY(in) - worldY(center) + getHeight() / 2.0);
            return result;
        }

        @Override
        public GeoPoint fromPixels(final int x, final int y) {
            return fromWorld(worldX(center) + x - getWidth() / 2.0, worldY(center) + y - getHeight() / 2.0);
        }
    }
}
