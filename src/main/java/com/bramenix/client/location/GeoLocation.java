/*
 * Wraps an Android Location so it can be built from a maps GeoPoint and turned back into one. It
 * converts between double degrees and integer microdegrees by the factor 1E6. Equality and hashing
 * use only the truncated microdegree latitude and longitude, so two instances at the same position
 * at that precision are equal whatever their altitude, time or provider.
 */
package com.bramenix.client.location;

import android.location.Location;

import com.google.android.maps.GeoPoint;

public class GeoLocation extends Location implements Cloneable {
    /**
     * Degrees times this factor give microdegrees, and dividing goes back; for example, 45123456 /
     * 1E6 = 45.123456.
     */
    private static final double microDegreeScale = 1E6;
    private static final String emptyProvider = "";

    public GeoLocation(double latitude, double longitude) {
        super(emptyProvider);
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public GeoLocation(int latitudeE6, int longitudeE6) {
        this(new GeoPoint(latitudeE6, longitudeE6));
    }

    public GeoLocation(int latitudeE6, int longitudeE6, int altitudeE6) {
        this(new GeoPoint(latitudeE6, longitudeE6), altitudeE6);
    }

    /**
     * Copies the given Location's fields through the platform copy constructor, and clone relies
     * on this.
     */
    public GeoLocation(Location location) {
        super(location);
    }

    public GeoLocation(GeoPoint geoPoint) {
        super(emptyProvider);
        setGeoPoint(geoPoint);
    }

    public GeoLocation(GeoPoint geoPoint, int altitudeE6) {
        super(emptyProvider);
        setGeoPoint(geoPoint);
        // Altitude is passed scaled by 1E6 like the coordinates, so 1500000 becomes 1.5.
        setAltitude(altitudeE6 / microDegreeScale);
    }

    public GeoPoint toGeoPoint(){
        return new GeoPoint(getLatitudeE6(), getLongitudeE6());
    }
    
    public void setGeoPoint(GeoPoint geoPoint) {
        // The null check comes before any setter, so a rejected call leaves the stored position
        // untouched.
        if (geoPoint == null) {
            throw new IllegalArgumentException("Location can't be null");
        }
        double latitude = geoPoint.getLatitudeE6() / microDegreeScale;
        double longitude = geoPoint.getLongitudeE6() / microDegreeScale;
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public int getLatitudeE6() {
        // The cast truncates toward zero rather than rounding, so 12.3456789 degrees gives
        // 12345678 and -12.3456789 gives -12345678.
        return (int) (getLatitude() * microDegreeScale);
    }

    public int getLongitudeE6() {
        return (int) (getLongitude() * microDegreeScale);
    }

    public int getAltitudeE6() {
        return (int) (getAltitude() * microDegreeScale);
    }

    @Override
    public GeoLocation clone(){
        return new GeoLocation(this);
    }
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof GeoLocation) {
            GeoLocation other = (GeoLocation) o;
            // Only latitude and longitude at microdegree precision count; altitude, time and
            // provider are ignored.
            return toGeoPoint().getLatitudeE6() == other.toGeoPoint().getLatitudeE6()
                    && toGeoPoint().getLongitudeE6() == other.toGeoPoint().getLongitudeE6();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 7 and multiplies by 31 over the same two values that equals compares, so
        // equal objects share a hash; latitude 1 and longitude 2 give 31*(31*7+1)+2 = 6760.
        int result = 7;
        int multiplier = 31;
        int c = toGeoPoint().getLatitudeE6();
        result = multiplier * result + c;
        c = toGeoPoint().getLongitudeE6();
        result = multiplier * result + c;
        return result;
    }
    
    @Override
    public void set(Location other) {
        if (other == null) {
            throw new IllegalArgumentException("Location can't be null");
        }
        super.set(other);
    }    
}
