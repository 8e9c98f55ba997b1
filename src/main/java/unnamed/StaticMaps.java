/*
 * Fetches a static map image centred on a location: buildMapUrl composes the request address, and
 * fetchMapImage downloads the bytes through HttpClientHelper and decodes them into a bitmap. The
 * result is null when the response is empty, when decoding fails or when any exception is thrown,
 * which is logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;

public final class StaticMaps {
    
    private StaticMaps() {
        
    }
    
    public static Bitmap fetchMapImage(final Location location, final int width, final int height, final int zoom) {
        
        final String url = buildMapUrl(location, width, height, zoom);
        
        Bitmap mapSnapshot = null;
        
        try {
            
            final byte[] bytes = HttpClientHelper.executeForBytes(HttpClientHelper.createGetRequest(url));
            
            // Null or empty bytes skip decoding and leave the result null; decodeByteArray also
            // returns null for data it cannot read.
            if (bytes != null && bytes.length > 0) {
                
                final int length = bytes.length;
                mapSnapshot = BitmapFactory.decodeByteArray(bytes, 0, length);
            }
        
        } catch (Exception exception) {
            
            Logger.logException(exception);
        }
        
        return mapSnapshot;
    }
    
    private static String formatLatLng(final Location location) {
        
        // Joins latitude and longitude with a comma, e.g. 1.5 and 2.5 give "1.5,2.5".
        return location.getLatitude() + COMMA + location.getLongitude();
    }
    
    private static String buildMapUrl(final Location location, final int width, final int height, final int zoom) {
        
        // When the system property is set, it replaces the default host. Query parameters are
        // added in the order sensor=true, size, zoom, center, e.g. width 200, height 100 and zoom
        // 14 give size=200x100 and zoom=14.
        return Uri
            .parse(System.getProperty("bramenix.staticmaps.base", BASE_URL) + "/maps/api/staticmap")
            .buildUpon()
            .appendQueryParameter(SENSOR_PARAM, String.valueOf(true))
            .appendQueryParameter(SIZE_PARAM, String.format(SIZE_FORMAT, width, height)) // decorate image size
            .appendQueryParameter(ZOOM_PARAM, String.valueOf(zoom)) // decorate zoom
            .appendQueryParameter(CENTER_PARAM, formatLatLng(location))
            .toString();
    }
    
    private static final String BASE_URL = "http://maps.google.com";
    private static final String CENTER_PARAM = "center";
    private static final String COMMA = ",";
    private static final String SENSOR_PARAM = "sensor";
    private static final String SIZE_FORMAT = "%dx%d";
    private static final String SIZE_PARAM = "size";
    private static final String ZOOM_PARAM = "zoom";
}
