/*
 * Tests the browse tab against the stub server. Each test posts listings near a random place,
 * signs a browsing user in, simulates a GPS fix there and builds the screen through a controller
 * that is kept so the @After step can pause it. The screen's flipper shows page 0 for no listings,
 * page 1 for the list and page 2 for the map. Sort buttons, search, pull-to-refresh and map pans
 * each go back to the server, and the results are read from the list adapter, the flipper page or
 * the map annotation. Further tests cover having no fix, a stale network fix, pin hit-testing and
 * the listings URL.
 */
package com.bramenix.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.bramenix.client.location.GeoLocation;
import com.bramenix.client.widget.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.Random;

import unnamed.BramenixApi;
import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.SortOrder;

public class BrowseActivityTest extends AppTestCase {
    /**
     * Unseeded, so every run picks different places.
     */
    private static final Random random = new Random();

    /**
     * Kept so that leaveBrowse can pause the screen the test built.
     */
    private ActivityController<BrowseActivity> controller;

    @After
    public void leaveBrowse() {
        // Gives the shared location provider back, as leaving the tab does.
        if (controller != null) {
            // Only tests that built the screen set the controller; the URL test never does.
            controller.pause();
        }
    }

    /** A place picked at random, so that other tests' listings are far off. */
    private static double[] somewhere() {
        // Latitude falls between -60 and 60 and longitude between -179 and 179, so the offsets of
        // up to 0.1 degree that the tests add stay valid. For example, a draw of 0.5 for both
        // gives (0, 0).
        return new double[] {-60 + 120 * random.nextDouble(), -179 + 358 * random.nextDouble()};
    }

    private BrowseActivity browseTabAt(final double[] place) throws Exception {
        // Posting a listing makes its poster the session, so a browsing user is signed in here
        // after any posts.
        signedIn("Browser");
        if (place != null) {
            // The fix is simulated before the screen is built, so the screen finds it at once. A
            // null place leaves no fix.
            fixAt(place[0], place[1]);
        }
        controller = Robolectric.buildActivity(BrowseActivity.class).setup();
        // This idle delivers the result of the load the screen started on creation.
        idle();
        return controller.get();
    }

    /** A listing another user posts while the screen is open; the browsing user stays signed in. */
    private static void postMeanwhile(final String title, final double latitude, final double longitude)
            throws Exception {
        postListing(title, 25, 300, latitude, longitude);
        // This signs in a new user named Browser, not the same account, which is enough for
        // searches to run under a browsing session.
        signedIn("Browser");
    }

    private static int page(final BrowseActivity browse) {
        return ((ViewFlipper) browse.findViewById(R.id.flipper_browse)).getDisplayedChild();
    }

    private static String[] titles(final BrowseActivity browse) {
        final ListView list = (ListView) browse.findViewById(R.id.browse_list);
        // Position 0 of the adapter holds no listing, so the titles are read from position 1
        // onward, and the count is one less than the adapter's.
        final String[] titles = new String[list.getAdapter().getCount() - 1];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((Listing) list.getItemAtPosition(i + 1)).getTitle();
        }
        return titles;
    }

    private static void click(final BrowseActivity browse, final int id) {
        browse.findViewById(id).performClick();
        idle();
    }

    private static void touch(final View view, final long down, final int action, final float x, final float y) {
        // Every event of one gesture shares the same down time, so the view sees one continuous
        // gesture.
        final MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        if (action == MotionEvent.ACTION_MOVE) {
            // A move event also gets a historical sample at the same point, with pressure and size
            // 1.
            event.addBatch(SystemClock.uptimeMillis(), x, y, 1, 1, 0);
        }
        view.dispatchTouchEvent(event);
        // Idling after each event lets any work the view posts run before the next event.
        idle();
    }

    private static void tap(final View view, final Point at) {
        final long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, at.x, at.y);
        touch(view, down, MotionEvent.ACTION_UP, at.x, at.y);
    }

    /** Drags from (x, y) by dx, dy in ten moves. */
    private static void drag(final View view, final int x, final int y, final int dx, final int dy) {
        final long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        // From (100, 10) with dy 200, the moves land at y 30, 50, ..., 210, and the up event also
        // lands at 210.
        for (int i = 1; i <= 10; i++) {
            touch(view, down, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f);
        }
        touch(view, down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static TextView header(final PullToRefreshListView list, final int id) {
        return (TextView) list.findViewById(id);
    }

    /** Where a tap lands on the pin of the given place: just above its tip. */
    private static Point pin(final MapView map, final double latitude, final double longitude) {
        final Point point = map.getProjection().toPixels(new GeoLocation(latitude, longitude).toGeoPoint(), null);
        // Screen y grows downward, so -3 moves the tap three pixels up. A tap exactly on the tip
        // misses the marker, as the overlay test shows.
        point.offset(0, -3);
        return point;
    }

    private static Listing registered(final Intent intent, final BrowseActivity browse) {
        // An intent without the extra yields key 0.
        return ObjectRegistry.retrieve(intent.getLongExtra(browse.getString(R.string.extras_listing), 0L),
                Listing.class);
    }

    @Test
    public void listsNearbyListingsByDistanceAndTheSortButtonsReSortThroughTheServer() throws Exception {
        final double[] here = somewhere();
        // The offsets are 0.01, 0.05 and 0.1 degrees north, which gives distance order Near, Mid,
        // Far. Minutes 300, 60 and 600 give time order Mid, Near, Far, and prices 30, 10 and 20
        // give price order Mid, Far, Near.
        postListing("Near lamp", 30, 300, here[0] + 0.01, here[1]);
        postListing("Mid chair", 10, 60, here[0] + 0.05, here[1]);
        postListing("Far desk", 20, 600, here[0] + 0.1, here[1]);
        final BrowseActivity browse = browseTabAt(here);

        assertEquals(1, page(browse));
        assertArrayEquals(new String[] {"Near lamp", "Mid chair", "Far desk"}, titles(browse));
        assertTrue(browse.findViewById(R.id.btn_browse_nearby).isSelected());

        click(browse, R.id.btn_browse_time);
        assertArrayEquals(new String[] {"Mid chair", "Near lamp", "Far desk"}, titles(browse));
        assertTrue(browse.findViewById(R.id.btn_browse_time).isSelected());
        assertFalse(browse.findViewById(R.id.btn_browse_nearby).isSelected());

        click(browse, R.id.btn_browse_price);
        assertArrayEquals(new String[] {"Mid chair", "Far desk", "Near lamp"}, titles(browse));

        click(browse, R.id.btn_browse_nearby);
        assertArrayEquals(new String[] {"Near lamp", "Mid chair", "Far desk"}, titles(browse));
        // After the re-sorts no progress dialog is left showing.
        assertFalse(BrowseActivity.getProgressDialog(browse).isShowing());
    }

    @Test
    public void aSearchNarrowsTheListingsInTheChosenOrderAndARowOpensTheListing() throws Exception {
        final double[] here = somewhere();
        postListing("Red bike", 50, 300, here[0] + 0.01, here[1]);
        postListing("Blue bike", 40, 300, here[0] + 0.02, here[1]);
        postListing("Blue kettle", 5, 300, here[0] + 0.03, here[1]);
        final BrowseActivity browse = browseTabAt(here);
        // Price order is chosen before the search, and the search keeps it: Blue bike at 40 comes
        // before Red bike at 50, and Blue kettle is filtered out.
        click(browse, R.id.btn_browse_price);

        final EditText search = (EditText) browse.findViewById(R.id.edit_browse_search);
        search.setText("bike");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertArrayEquals(new String[] {"Blue bike", "Red bike"}, titles(browse));

        final ListView list = (ListView) browse.findViewById(R.id.browse_list);
        // Position 2 is the second listing, Red bike, because position 0 holds no listing.
        // getChildAt counts only visible rows, so the first visible position is subtracted.
        list.performItemClick(list.getChildAt(2 - list.getFirstVisiblePosition()), 2, 2);
        final Intent detail = nextStarted(browse, ListingDetailActivity.class);
        assertEquals("Red bike", registered(detail, browse).getTitle());
    }

    @Test
    public void pullToRefreshReloadsEitherListAndStampsLastUpdated() throws Exception {
        final double[] here = somewhere();
        final BrowseActivity browse = browseTabAt(here);
        // Nothing is posted yet near a fresh random place, so the empty page shows.
        assertEquals(0, page(browse));

        postMeanwhile("Lamp", here[0] + 0.01, here[1]);
        final PullToRefreshListView empty = (PullToRefreshListView) browse.findViewById(R.id.browse_empty_list);
        // A 200-pixel pull down from near the top of the empty list reloads; Lamp now comes back,
        // so the flipper turns to the list.
        drag(empty, 100, 10, 0, 200);
        assertEquals(1, page(browse));
        assertArrayEquals(new String[] {"Lamp"}, titles(browse));
        // Once the refresh ends, the header's text is back to the pull label.
        assertEquals(browse.getString(R.string.pull_to_refresh_pull_label),
                header(empty, R.id.pull_to_refresh_text).getText().toString());

        postMeanwhile("Desk", here[0] + 0.02, here[1]);
        final PullToRefreshListView list = (PullToRefreshListView) browse.findViewById(R.id.browse_list);
        drag(list, 100, 10, 0, 200);
        // Distance order puts Lamp, at 0.01 degrees, before Desk, at 0.02.
        assertArrayEquals(new String[] {"Lamp", "Desk"}, titles(browse));
        assertEquals(browse.getString(R.string.pull_to_refresh_pull_label),
                header(list, R.id.pull_to_refresh_text).getText().toString());
        // The expected stamp is built from the screen's own last load time and date format. It
        // must match both headers, so a refresh of either list stamps both.
        final String stamp = browse.getString(R.string.last_updated,
                BrowseActivity.getDateFormat(browse).format(new Date(BrowseActivity.getLastLoadTime(browse))));
        assertEquals(stamp, header(list, R.id.pull_to_refresh_updated_at).getText().toString());
        assertEquals(stamp, header(empty, R.id.pull_to_refresh_updated_at).getText().toString());
    }

    @Test
    public void theEmptyPageShowsWhenNothingComesBackAndATapOnItOpensPosting() throws Exception {
        final BrowseActivity browse = browseTabAt(somewhere());
        assertEquals(0, page(browse));
        final ListView empty = (ListView) browse.findViewById(R.id.browse_empty_list);
        // Position 1 of the empty list holds the no-listings message.
        assertEquals(browse.getString(R.string.browse_no_listings), empty.getItemAtPosition(1));

        // The test expects a tap at (100, 60) on the empty list to open posting.
        tap(empty, new Point(100, 60));
        nextStarted(browse, PostListingActivity.class);
    }

    @Test
    public void withoutALocationFixNothingLoadsAndNothingCrashes() throws Exception {
        // No place is given, so no fix is simulated before the screen starts.
        final BrowseActivity browse = browseTabAt(null);
        assertEquals(0, page(browse));

        click(browse, R.id.btn_browse_nearby);
        assertEquals(0, page(browse));
        // With no fix, neither the nearby button nor a pull leaves the empty page or leaves a
        // progress dialog showing.
        assertFalse(BrowseActivity.getProgressDialog(browse).isShowing());
        drag(browse.findViewById(R.id.browse_empty_list), 100, 10, 0, 200);
        assertEquals(0, page(browse));

        click(browse, R.id.btn_browse_map);
        // The map page still opens without a fix, and my-location leaves the centre at (0, 0).
        assertEquals(2, page(browse));
        click(browse, R.id.btn_my_location);
        final GeoPoint centre = ((MapView) browse.findViewById(R.id.browse_map)).getMapCenter();
        assertEquals(0, centre.getLatitudeE6());
        assertEquals(0, centre.getLongitudeE6());
    }

    @Test
    public void aNetworkFixHoursOldCountsAsNoFix() throws Exception {
        final double[] place = somewhere();
        postListing("Sweep my porch", 25, 300, place[0], place[1]);
        final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        final Location old = new Location(LocationManager.NETWORK_PROVIDER);
        old.setLatitude(place[0]);
        old.setLongitude(place[1]);
        // The fix is two hours old and comes from the network provider, and the screen is built
        // with no GPS fix. The listing at exactly that place is not loaded, so the page stays 0.
        old.setTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(old);

        assertEquals(0, page(browseTabAt(null)));
    }

    @Test
    public void theMapPinsTheListingsAroundItsCentreAndReloadsThemAfterAPan() throws Exception {
        final double[] here = somewhere();
        postListing("Kayak", 80, 300, here[0], here[1]);
        final BrowseActivity browse = browseTabAt(here);
        click(browse, R.id.btn_browse_map);
        assertEquals(2, page(browse));
        assertTrue(browse.findViewById(R.id.btn_browse_map).isSelected());
        final MapView map = (MapView) browse.findViewById(R.id.browse_map);
        final View annotation = browse.findViewById(R.id.browse_annotation);
        final TextView caption = (TextView) browse.findViewById(R.id.annotation_caption);

        // A listing posted east of the centre shows once the map is dragged there.
        final GeoLocation east = new GeoLocation(map.getProjection().fromPixels(map.getWidth() / 2 + 100,
                map.getHeight() / 2));
        postMeanwhile("Paddle", east.getLatitude(), east.getLongitude());
        // Dragging 60 pixels west pans the centre east, and the pan reloads listings around the
        // new centre, which brings in Paddle. The pin is then found through the projection after
        // the pan.
        drag(map, map.getWidth() / 2, map.getHeight() / 2, -60, 0);
        tap(map, pin(map, east.getLatitude(), east.getLongitude()));
        assertEquals(View.VISIBLE, annotation.getVisibility());
        assertEquals("Paddle", caption.getText().toString());

        tap(map, pin(map, here[0], here[1]));
        assertEquals("Kayak", caption.getText().toString());
        assertEquals("About Kayak", ((TextView) browse.findViewById(R.id.annotation_text)).getText().toString());
        browse.findViewById(R.id.annotation_btn_open).performClick();
        assertEquals("Kayak", registered(nextStarted(browse, ListingDetailActivity.class), browse).getTitle());

        // (20, 20) is far from both pins, so the annotation hides.
        tap(map, new Point(20, 20));
        assertEquals(View.INVISIBLE, annotation.getVisibility());

        click(browse, R.id.btn_my_location);
        // The centre is held in microdegrees, so dividing by 1E6 gives degrees, within 1E-5.
        assertEquals(here[0], map.getMapCenter().getLatitudeE6() / 1E6, 1E-5);
        assertEquals(here[1], map.getMapCenter().getLongitudeE6() / 1E6, 1E-5);
    }

    @Test
    public void theOverlayHitsAPinOnlyInsideItsMarkerAndReloadsOnlyWhenTheCentreMoved() throws Exception {
        final double[] here = somewhere();
        postListing("Tent", 80, 300, here[0], here[1]);
        final BrowseActivity browse = browseTabAt(here);
        click(browse, R.id.btn_browse_map);
        final MapView map = (MapView) browse.findViewById(R.id.browse_map);
        final View annotation = browse.findViewById(R.id.browse_annotation);
        final TextView caption = (TextView) browse.findViewById(R.id.annotation_caption);
        // The map opens centred on the fix, where Tent stands, so this is the pixel of Tent's pin
        // tip.
        final Point tip = map.getProjection().toPixels(map.getMapCenter(), null);
        final int width = browse.getResources().getDrawable(R.drawable.map_pin).getIntrinsicWidth();
        final int height = browse.getResources().getDrawable(R.drawable.map_pin).getIntrinsicHeight();

        // The marker's box stands on the point, centred: its corners hit, a pixel beyond misses.
        tap(map, new Point(tip.x - width / 2, tip.y - height));
        assertEquals(View.VISIBLE, annotation.getVisibility());
        tap(map, new Point(tip.x + width / 2, tip.y - 1));
        assertEquals(View.INVISIBLE, annotation.getVisibility());
        tap(map, new Point(tip.x + width / 2 - 1, tip.y - 1));
        assertEquals(View.VISIBLE, annotation.getVisibility());
        tap(map, new Point(tip.x, tip.y));
        assertEquals(View.INVISIBLE, annotation.getVisibility());
        tap(map, new Point(tip.x - width / 2 - 1, tip.y - height));
        assertEquals(View.INVISIBLE, annotation.getVisibility());

        // Of two overlapping pins the one drawn last, the southern one, is on top and hit first.
        final GeoLocation south = new GeoLocation(map.getProjection().fromPixels(tip.x + 2, tip.y + 4));
        postMeanwhile("Stove", south.getLatitude(), south.getLongitude());
        // A tap does not move the centre and loads nothing; a drag and back reloads.
        tap(map, new Point(tip.x, tip.y - 2));
        assertEquals("Tent", caption.getText().toString());
        drag(map, tip.x, tip.y, 30, 0);
        // Dragging 30 pixels out and back returns the centre to the same spot, yet the centre
        // moved in between, so listings reload and Stove, drawn last, is hit first.
        drag(map, tip.x + 30, tip.y, -30, 0);
        tap(map, new Point(tip.x, tip.y - 2));
        assertEquals("Stove", caption.getText().toString());
    }

    @Test
    public void theSearchRequestCarriesThePlaceAndOnlyTheSortQueryAndRadiusGiven() {
        // The sort appears in lower case, and the radius 12.5 is written as given.
        final Uri full = Uri.parse(BramenixApi.listingsUrl(new GeoLocation(-41.25, 174.5), SortOrder.Price,
                "red bike", 12.5));
        assertEquals("/v1/listings.json", full.getPath());
        assertEquals("-41.25,174.5", full.getQueryParameter("latlng"));
        assertEquals("price", full.getQueryParameter("sort"));
        assertEquals("red bike", full.getQueryParameter("query"));
        assertEquals("12.5", full.getQueryParameter("radius"));

        final Uri bare = Uri.parse(BramenixApi.listingsUrl(new GeoLocation(10.0, 20.0), null, "", null));
        // A null sort, an empty query and a null radius each drop their parameter, leaving only
        // latlng.
        assertEquals("[latlng]", bare.getQueryParameterNames().toString());
    }
}
