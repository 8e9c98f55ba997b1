/*
 * Checks how GeoLocation converts between degrees and GeoPoint's micro-degree (E6) integers. It
 * also checks its constructors from a GeoPoint, from E6 ints, from E6 ints with an altitude and
 * from an Android Location. Equality is checked to look only at the E6 latitude and longitude.
 */
package com.bramenix.client.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.android.maps.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoLocationTest {

    @Test
    public void convertsBetweenDegreesAndMicroDegrees() {
        // Degrees to micro-degrees truncate toward zero, on either side of the equator.
        final GeoPoint point = new GeoLocation(-33.8685009, 151.2093009).toGeoPoint();
        // -33.8685009 × 1e6 is -33868500.9 and becomes -33868500, not -33868501; likewise
        // 151209300.9 becomes 151209300.
        assertEquals(-33868500, point.getLatitudeE6());
        assertEquals(151209300, point.getLongitudeE6());

        final GeoLocation fromPoint = new GeoLocation(new GeoPoint(-33868500, 151209300));
        assertEquals(-33.8685, fromPoint.getLatitude(), 1E-12);
        assertEquals(151.2093, fromPoint.getLongitude(), 1E-12);
        // The int constructor and the GeoPoint constructor give equal values.
        assertEquals(fromPoint, new GeoLocation(-33868500, 151209300));

        // The third int is the altitude, also in E6: 1500000 is 1.5.
        final GeoLocation high = new GeoLocation(47605502, -122331147, 1500000);
        assertEquals(47.605502, high.getLatitude(), 1E-12);
        assertEquals(1.5, high.getAltitude(), 1E-12);
        assertEquals(1500000, high.getAltitudeE6());

        final Location fix = new Location("gps");
        fix.setLatitude(47.605502);
        fix.setLongitude(-122.331147);
        final GeoLocation copy = new GeoLocation(fix);
        assertEquals("gps", copy.getProvider());
        // These are equal even though the fix's altitude is 0 and high's is 1.5, because equality
        // leaves altitude out.
        assertEquals(high, copy.clone());
    }

    @Test
    public void equalityCountsOnlyTheMicroDegreePlace() {
        final GeoLocation here = new GeoLocation(10.0000001, 20.0000001);
        // 10.0000001 and 10.0000004 both give 10000000 in E6, and the longitudes match the same
        // way. The two points are therefore equal despite their different altitude and time.
        final GeoLocation near = new GeoLocation(10.0000004, 20.0000004);
        near.setAltitude(100);
        near.setTime(5);
        assertEquals(here, near);
        assertEquals(here.hashCode(), near.hashCode());

        // 10.0000015 gives 10000001, one micro-degree off.
        assertNotEquals(here, new GeoLocation(10.0000015, 20.0000001));
        // Two points whose hashes meet (one micro-degree north, 31 west) are still two points.
        assertNotEquals(new GeoLocation(new GeoPoint(1, 2)), new GeoLocation(new GeoPoint(0, 33)));
        assertFalse(here.equals(new Location("")));
        assertTrue(here.equals(here.clone()));
    }
}
