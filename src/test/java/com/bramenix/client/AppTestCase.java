package com.bramenix.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import stubserver.StubServer;
import unnamed.Listing;
import unnamed.LocationProviderHolder;
import unnamed.ObjectRegistry;
import unnamed.ServerApi;
import unnamed.SessionStore;
import unnamed.SortOrder;
import unnamed.User;

/**
 * Runs the app on Robolectric against the marketplace stand-in. Robolectric plays the device: it
 * gives the install an ANDROID_ID and runs each AsyncTask's background part at once, so that one
 * idle of the main looper delivers its result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so one stub server serves every test class in the run, and data posted by earlier
     * tests stays on it.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started only once per run; later classes reuse the running server.
        if (server == null) {
            server = new StubServer();
            server.start();
        }
        // Points the API and the static-map requests at the stub server, for every class and not
        // only the first.
        System.setProperty("bramenix.api.base", server.baseUrl());
        System.setProperty("bramenix.staticmaps.base", server.baseUrl());
    }

    @Before
    public void setUpDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Payments are declined unless a test turns approval on.
        server.approvePayments(false);
        // Drops any session cookie left over from the previous test.
        ServerApi.clearSession();
        // Each test is a new process on the device: the shared location provider that screens of
        // earlier tests held, on their application, is let go.
        for (int i = 0; i < 100; i++) {
            LocationProviderHolder.release();
        }
    }

    /** Signs a new user up on the server (that user's session cookie is then the app's). */
    protected static User signUp(final String name, final String password) throws Exception {
        // The random UUID keeps emails unique on the shared server, so the same name can sign up
        // again: "Ann Lee" gives "ann.lee.<uuid>@example.com".
        final String email = name.toLowerCase().replace(' ', '.') + "." + UUID.randomUUID() + "@example.com";
        return ServerApi.createAccount(name, email, password, "5551234567");
    }

    /** A user signed up and kept as the app's stored session, as after a sign-in. */
    protected static User signedIn(final String name) throws Exception {
        final User user = signUp(name, "secret1");
        // Stored with the password, as a real sign-in would store it.
        new SessionStore(RuntimeEnvironment.getApplication()).saveSession(user, "secret1");
        return user;
    }

    /** A listing that a new user posts at the given place, as the posting screen sends it. */
    protected static Listing postListing(final String title, final int price, final int minutes,
            final double latitude, final double longitude) throws Exception {
        // Signing up "Poster" makes that user's session the app's, so callers that need their own
        // user must sign in again afterwards.
        signUp("Poster", "secret1");
        final Location place = new Location("");
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        return ServerApi.postListing(price, "About " + title, title, minutes, place, false, false);
    }

    /** The posted listing as a newly signed-in user finds it in the browse list near the place. */
    protected static Listing browsed(final Listing posted, final Location place) throws Exception {
        signedIn("Buyer");
        // Sorted by distance, with no query and no radius.
        for (final Listing listing : ServerApi.searchListings(place, SortOrder.Distance, null, null).getListings()) {
            if (listing.getId().equals(posted.getId())) {
                return listing;
            }
        }
        throw new AssertionError("not found: " + posted.getTitle());
    }

    /** A fresh GPS fix of the device at the given place. */
    protected static Location fixAt(final double latitude, final double longitude) {
        final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped now so that it counts as fresh; an hours-old network fix counts as no fix at
        // all.
        fix.setTime(System.currentTimeMillis());
        // The provider must be enabled for the simulated fix to be delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        return fix;
    }

    /**
     * Runs everything queued on the main looper, including AsyncTask results.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, checked against the expected class. */
    protected static Intent nextStarted(final Activity activity, final Class<?> expected) {
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + activity, intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The title of the alert dialog now showing, which is then dismissed. */
    protected static String shownDialogTitle() {
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        org.junit.Assert.assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        // Dismissed so that a later call fails unless a new dialog shows.
        dialog.dismiss();
        return shadowOf(dialog).getTitle().toString();
    }

    /**
     * Plays the web view of a WebViewActivity: follows the URL it loaded on the server, redirect by
     * redirect, handing each page URL to its WebViewClient until a page ends the activity.
     */
    protected static void browse(final WebViewActivity web) throws IOException {
        browse(web, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The same from the given URL, as when the user opens a link on the page. */
    protected static void browse(final WebViewActivity web, final String start) throws IOException {
        final WebView view = (WebView) web.findViewById(R.id.web_view);
        String url = start;
        // Ends when the activity finishes or a response is not a redirect.
        while (url != null && !web.isFinishing()) {
            // Each URL goes to the client before it is fetched, as a real WebView does, so the
            // client can finish the activity on a URL alone.
            shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand so that every hop's URL reaches the client.
            connection.setInstanceFollowRedirects(false);
            final String location = connection.getHeaderField("Location");
            url = connection.getResponseCode() / 100 == 3 ? new URL(new URL(url), location).toString() : null;
            connection.disconnect();
        }
    }

    protected static <T extends Activity> T start(final Class<T> cls, final Intent intent) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A place as a location fix gives it. */
    protected static Location at(final double latitude, final double longitude) {
        final Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** An intent that hands the object on as the app does: its ObjectRegistry key under the named extra. */
    protected static Intent carrying(final int extra, final Object object) {
        // The extra's name is looked up from a string resource id, and its value is the registry
        // key.
        return new Intent().putExtra(RuntimeEnvironment.getApplication().getString(extra), ObjectRegistry.store(object));
    }

    /** The object the intent hands on under the named extra. */
    protected static <T> T carried(final Intent intent, final int extra, final Class<T> cls) {
        // Key 0 when the extra is absent.
        return ObjectRegistry.retrieve(intent.getLongExtra(RuntimeEnvironment.getApplication().getString(extra), 0), cls);
    }
}
