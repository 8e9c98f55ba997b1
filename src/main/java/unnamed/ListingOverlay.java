package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Projection;
import com.bramenix.client.location.GeoLocation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A marker overlay that loads listing items in the background and draws them
 * on a map.
 */
public class ListingOverlay extends MarkerOverlay {

    /**
     * setItems and draw lock this object around it, because they can run on different threads.
     */
    private final List items = new ArrayList();
    private final MapView mapView;
    boolean loading = false;
    /**
     * The listener is held weakly, so the overlay does not keep it alive, and events are dropped
     * once it is collected.
     */
    private WeakReference listener;
    private final Projection projection;
    private final Rect bounds;
    private final LocationCallback locationCallback = new OverlayReloadCallback(this);
    private final Comparator itemComparator = new DescendingCoordinateComparator(this);

    /**
     * Creates a new instance.
     * 
     * @param drawable marker drawable
     * @param mapView owning view
     */
    public ListingOverlay(Drawable drawable, MapView mapView) {
        super(drawable, mapView);
        this.mapView = mapView;
        this.projection = this.mapView.getProjection();
        // The first fetch starts here, and setItems clears loading when the result arrives.
        this.loadListingsAround(new GeoLocation(this.mapView.getMapCenter()));
        this.addListener(this.locationCallback);
        // The marker drawable's own bounds rect is kept, so later setBounds calls show through it.
        this.bounds = super.getBounds();
    }
    
    void loadListingsAround(GeoLocation geoLocation) {
        this.loading = true;
        // Fetch items asynchronously, and then dispatch to ListingOverlay.setItems
        new MapItemsTask(this).execute(new ListingQuery(geoLocation, null, null, null));
    }
    
    /**
     * coordinates[0] is used as latitude and coordinates[1] as longitude.
     */
    private static GeoPoint toGeoPoint(Listing listing) {
        double[] coordinates = listing.getLatLng();
        return new GeoLocation(coordinates[0], coordinates[1]).toGeoPoint();
    }

    private Listing findItemAt(Point point) {
        Listing result = null;
        Point pos = new Point(0, 0);
        // Markers are anchored at bottom centre; with a 20x30 bound at pixel (100,200) the box
        // spans x 90..110 and y 170..200.
        int w = this.bounds.width() / 2;
        int h = this.bounds.height();
        Rect r = new Rect();
        
        // Search the list from back to front.
        for (int i = this.items.size() - 1; i >= 0; --i) {
            // pos is reused as the output point to avoid an allocation on each item.
            pos = this.projection.toPixels(toGeoPoint((Listing) this.items.get(i)), pos);

            // Create a rectangle which denotes the marker's bounds.
            r.set(this.bounds);
            r.offsetTo(pos.x - w, pos.y - h);
            
            if (r.contains(point.x, point.y)) {
                result = (Listing) this.items.get(i);
                break;
            }
        }
        
        return result;
    }
    
    private void drawItem(Canvas canvas, Listing item) {
        GeoPoint geoPoint = toGeoPoint(item);
        this.drawMarker(canvas, geoPoint);
    }
    
    private void forwardTouch(MotionEvent event) {
        if (this.listener != null) {
            MapListener mapListener = (MapListener) this.listener.get();
            if (mapListener != null) {
                mapListener.onMapTouch(event);
            }
        }
        return;
    }
    
    private void notifyTap(Listing listing, GeoPoint location) {
        if (this.listener != null) {
            MapListener mapListener = (MapListener) this.listener.get();
            if (mapListener != null) {
                mapListener.onListingTapped(listing, location);
            }
        }
    }

    /**
     * Sets listing items.
     * 
     * @param listings array of listings
     */
    void setItems(Listing[] listings) {
        synchronized (this) {
            this.items.clear();
            if (listings != null) {
                // Sorting with the descending comparator fixes the draw order, which findItemAt
                // depends on.
                Collections.addAll(this.items, listings);
                Collections.sort(this.items, this.itemComparator);
            }
            this.loading = false;
            // postInvalidate is used because the result may arrive off the UI thread.
            this.mapView.postInvalidate();
        }
        // The size is read outside the lock, so a concurrent update can make it stale.
        Logger.info("added items: " + this.items.size());
    }
    
    /**
     * Assigns a listener to be notified of selected items.
     * 
     * @param mapListener item listener to use
     */
    public void setListener(MapListener mapListener) {
        this.listener = new WeakReference(mapListener);
    }

    /**
     * Draws a marker for every listing item, except in the shadow pass.
     */
    @Override
    public void draw(Canvas canvas, MapView mapview, boolean shadow) {
        // Nothing is drawn in the shadow pass.
        if (!shadow) {
            synchronized (this) {
                Iterator iterator = this.items.iterator();

                while (iterator.hasNext()) {
                    Listing listing = (Listing) iterator.next();
                    this.drawItem(canvas, listing);
                }
            }
        }
        return;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapview) {
        Listing listing = null;

        // Only ACTION_UP is hit-tested, and events that match no marker go to the listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listing = this.findItemAt(new Point((int) event.getX(),
                    (int) event.getY()));
            if (listing != null) {
                this.notifyTap(listing, toGeoPoint(listing));
            }
        }

        if (listing == null) {
            this.forwardTouch(event);
        }

        // The superclass still sees every event, including taps on markers.
        return super.onTouchEvent(event, mapview);
    }
}
