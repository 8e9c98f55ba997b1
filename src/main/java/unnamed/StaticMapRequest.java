/*
 * Holds the size, zoom and location of a static map; width and height can change after
 * construction through the static setters, while zoom and location are final.
 */
package unnamed;

import android.location.Location;

public final class StaticMapRequest {
    final Location location;
    int height;
    int width;
    final int zoom;
    
    /**
     * The parameters come in the order width, height, zoom, location.
     */
    public StaticMapRequest(int width, int height, int zoom, Location location) {
        this.width = width;
        this.height = height;
        this.zoom = zoom;
        this.location = location;
    }
    
    /**
     * Returns the value it stored, so a caller can set it and use it in one expression.
     */
    public static int setWidth(StaticMapRequest request, int width) {
        request.width = width;
        return width;
    }
    
    public static int setHeight(StaticMapRequest request, int height) {
        request.height = height;
        return height;
    }
}
