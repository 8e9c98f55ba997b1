/*
 * Drives the listing-posting screen under Robolectric through its four flipper pages, which the
 * tests read as text, price, deadline and summary, and checks what the server then holds. Before
 * each test a GPS fix is put into the shadow LocationManager. The helpers read controls from the
 * shared post field, so each test must start the activity first. The "next" control is the first
 * action view of the screen's ActionBar, and the current step is the ViewFlipper's displayed
 * child. The tests cover a full post, the checks on each step with back navigation, failure
 * without a fix or a session, and the Twitter and Facebook share buttons.
 */
package com.bramenix.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.markupartist.android.widget.ActionBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import unnamed.BramenixApi;
import unnamed.HttpClientHelper;
import unnamed.Listing;
import unnamed.ServerApi;
import unnamed.User;

public class PostListingActivityTest extends AppTestCase {
    /**
     * The activity under test; every helper below reads its views, and a test may replace it by
     * starting a fresh screen.
     */
    private PostListingActivity post;
    /**
     * Kept so a test can clear or restore the fix after setup.
     */
    private LocationManager locationManager;

    @Before
    public void setUpLocation() {
        // A test also calls this directly to put the fix back after clearing it. The posting test
        // expects these same coordinates, 40.7128 and -74.006, on the saved listing to within
        // 1e-6.
        locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.006);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private View next() {
        // Index 0 is the first action on the bar. On the summary page the bar has no actions and
        // the post button takes over, so this helper is only used on the first three pages.
        return ((ActionBar) post.findViewById(R.id.actionbar_post)).getActionView(0);
    }

    private int step() {
        // The page index is 0 for what is wanted, 1 for the price, 2 for the deadline list and 3
        // for the summary.
        return ((ViewFlipper) post.findViewById(R.id.flipper_post)).getDisplayedChild();
    }

    private void type(final int id, final String text) {
        ((EditText) post.findViewById(id)).setText(text);
    }

    private String pickTime(final int position) {
        final ListView list = (ListView) post.findViewById(R.id.list_pick_time);
        // Builds the row view for the position and clicks it as a user would. It returns that
        // row's adapter item, which is the label the summary later shows.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return (String) list.getAdapter().getItem(position);
    }

    private String text(final int id) {
        return ((TextView) post.findViewById(id)).getText().toString();
    }

    /** Goes through the three steps to the summary. */
    private void fillIn(final String want, final String details, final String price, final int time) {
        type(R.id.edit_i_want, want);
        type(R.id.edit_add_details, details);
        // Each click moves on only if the current page is valid, so bad input leaves the screen on
        // an earlier page rather than failing here.
        next().performClick();
        type(R.id.edit_price, price);
        next().performClick();
        pickTime(time);
        next().performClick();
    }

    @Test
    public void postsTheListingWithTheCurrentLocationAndOpensThePostedScreen() throws Exception {
        signedIn("Poster");
        post = start(PostListingActivity.class, null);
        // Time position 6 is "2 days" in the list that the next test checks, which gives the
        // summary text and the 48-hour deadline asserted below.
        fillIn("A ride to the airport", "Tomorrow at six", "45", 6);

        assertEquals(3, step());
        assertEquals("A ride to the airport", text(R.id.i_want));
        assertEquals("Tomorrow at six", text(R.id.i_want_description));
        // The summary puts a dollar sign before the price.
        assertEquals("$45", text(R.id.i_pay_value));
        assertEquals("2 days", text(R.id.i_want_it_within_value));
        post.findViewById(R.id.btn_post_listing).performClick();
        // Lets the post request and its callbacks run before the results are checked.
        idle();

        assertTrue(post.isFinishing());
        // The posted screen receives the listing under extras_listing, and its id must match the
        // one the server lists.
        final Listing listing = carried(nextStarted(post, ListingPostedActivity.class), R.string.extras_listing,
                Listing.class);
        final Listing[] mine = ServerApi.fetchListings();
        // The signed-in user owns exactly this one listing.
        assertEquals(1, mine.length);
        assertEquals(listing.getId(), mine[0].getId());
        assertEquals("A ride to the airport", mine[0].getTitle());
        assertEquals("Tomorrow at six", mine[0].getDescription());
        assertEquals(45, mine[0].getPrice());
        // The deadline minus the creation time must be 2 days: 48 × 60 × 60000 = 172,800,000 ms.
        assertEquals(48 * 60 * 60000L, mine[0].getTime().getTime() - mine[0].getCreatedAt().getTime());
        assertEquals(40.7128, mine[0].getLatLng()[0], 1e-6);
        assertEquals(-74.006, mine[0].getLatLng()[1], 1e-6);
    }

    @Test
    public void nextWaitsForAValidStepAndBackStepsBackBeforeLeaving() {
        post = start(PostListingActivity.class, null);
        // A new screen starts with next disabled.
        assertFalse(next().isEnabled());
        // This text is five characters long with padding but only two once trimmed. The click must
        // leave the screen on page 0, while "abc" enables next.
        type(R.id.edit_i_want, "  ab ");
        next().performClick();
        assertEquals(0, step());
        type(R.id.edit_i_want, "abc");
        assertTrue(next().isEnabled());
        next().performClick();

        assertEquals(1, step());
        assertFalse(next().isEnabled());
        // Zero is refused. 2000 is refused and also raises the big_price dialog, while 1999 is
        // accepted.
        type(R.id.edit_price, "0");
        assertFalse(next().isEnabled());
        type(R.id.edit_price, "2000");
        assertFalse(next().isEnabled());
        assertEquals(post.getString(R.string.big_price),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        type(R.id.edit_price, "1999");
        next().performClick();

        assertEquals(2, step());
        assertFalse(next().isEnabled());
        // Clicking each of the nine rows in turn reads every label. The last click, "7 days",
        // stays chosen, and the summary then shows it.
        final String[] labels = new String[9];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = pickTime(i);
        }
        assertArrayEquals(new String[] {"1 hour", "2 hours", "4 hours", "8 hours", "12 hours", "24 hours",
            "2 days", "3 days", "7 days"}, labels);
        next().performClick();
        assertEquals(3, step());
        assertEquals("7 days", text(R.id.i_want_it_within_value));
        assertEquals(0, ((ActionBar) post.findViewById(R.id.actionbar_post)).getActionCount());

        // Back moves one page at a time. On page 2 next is enabled again because the chosen time
        // is kept, and only back on page 0 finishes the screen.
        post.onBackPressed();
        assertEquals(2, step());
        assertTrue(next().isEnabled());
        post.onBackPressed();
        post.onBackPressed();
        assertEquals(0, step());
        assertFalse(post.isFinishing());
        post.onBackPressed();
        assertTrue(post.isFinishing());
    }

    @Test
    public void withoutAFixOrASessionTheScreenStaysWithADialog() throws Exception {
        // With no last-known fix, while the provider stays enabled, posting shows the
        // wrong_location_error dialog.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        post = start(PostListingActivity.class, null);
        // Empty details are allowed; time position 0 is "1 hour".
        fillIn("Groceries", "", "30", 0);
        post.findViewById(R.id.btn_post_listing).performClick();
        assertEquals(post.getString(R.string.wrong_location_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Restores the fix and opens a fresh screen. This test never signs in, so the post fails
        // with the no_connection dialog and the screen stays on the summary.
        setUpLocation();
        post = start(PostListingActivity.class, null);
        fillIn("Groceries", "", "30", 0);
        post.findViewById(R.id.btn_post_listing).performClick();
        idle();
        assertEquals(post.getString(R.string.no_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(post.isFinishing());
        assertEquals(3, step());
    }

    @Test
    public void sharingLinksAnAccountThroughTheWebScreenThenTogglesAndGoesWithThePost() throws Exception {
        final User user = signedIn("Sharer");
        post = start(PostListingActivity.class, null);
        final Button twitter = (Button) post.findViewById(R.id.btn_twitter);
        final Button facebook = (Button) post.findViewById(R.id.btn_facebook);

        // With no linked account, the Twitter button starts the web screen for a result on the
        // Twitter auth URL.
        twitter.performClick();
        final Intent linking = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(BramenixApi.twitterAuthUrl(), linking.getDataString());
        final WebViewActivity web = start(WebViewActivity.class, linking);
        final String page = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Follows the first page, then loads that page's callback with the user's email and a
        // password. The web screen must finish there, and its result code is handed back to the
        // posting screen.
        browse(web);
        browse(web, page + "/callback?email=" + user.getEmail() + "&password=secret1");
        assertTrue(web.isFinishing());
        shadowOf(post).receiveResult(linking, shadowOf(web).getResultCode(), null);
        idle();
        // The drawable the background was made from shows the button's state:
        // twitter_button_selected once the account is linked and chosen.
        assertEquals(R.drawable.twitter_button_selected, shadowOf(twitter.getBackground()).getCreatedFromResId());

        // Once the account is linked, clicks toggle between the plain drawable and the selected
        // one.
        twitter.performClick();
        assertEquals(R.drawable.btn_states_twitter, shadowOf(twitter.getBackground()).getCreatedFromResId());
        twitter.performClick();
        assertEquals(R.drawable.twitter_button_selected, shadowOf(twitter.getBackground()).getCreatedFromResId());

        facebook.performClick();
        final Intent facebookLinking = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(BramenixApi.facebookAuthUrl(), facebookLinking.getDataString());
        // A cancelled link leaves the Facebook button on its plain drawable.
        shadowOf(post).receiveResult(facebookLinking, Activity.RESULT_CANCELED, null);
        assertEquals(R.drawable.btn_states_facebook, shadowOf(facebook.getBackground()).getCreatedFromResId());

        fillIn("Moving boxes", "", "20", 0);
        post.findViewById(R.id.btn_post_listing).performClick();
        idle();
        // Reads the account's listings straight from the server as JSON to see the share flags the
        // post carried. Index 0 is the only listing this user posted.
        final JsonObject mine = JsonParser.parseString(HttpClientHelper.executeForString(
                HttpClientHelper.createGetRequest(BramenixApi.accountListingsUrl()))).getAsJsonObject()
                .getAsJsonArray("listings").get(0).getAsJsonObject();
        assertTrue(mine.get("twitter").getAsBoolean());
        assertFalse(mine.get("facebook").getAsBoolean());
    }
}
