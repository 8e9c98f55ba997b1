/*
 * Tests the Activity tab, which shows the signed-in user's listings and offers on a flipper of
 * pages. The tab reacts to taps, to pull-to-refresh and to results returned from the offers
 * screen. Each test builds accounts, listings and offers on the test server through ServerApi,
 * switching users by signing in. It then creates the tab with HomeActivity as its parent and reads
 * rows straight from the list adapters. Row captions are also checked by feeding JSON into
 * ListingAdapter and OfferListAdapter directly. The home field ties the tab to its tab host, whose
 * current tag shows where a menu choice led.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bramenix.client.widget.PullToRefreshListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.ActivityKind;
import unnamed.JsonUtil;
import unnamed.Listing;
import unnamed.ListingAdapter;
import unnamed.ObjectRegistry;
import unnamed.Offer;
import unnamed.OfferListAdapter;
import unnamed.ServerApi;
import unnamed.SessionStore;
import unnamed.User;

public class MyActivityTest extends AppTestCase {
    /**
     * A fixed point used as the location of every post and offer in these tests.
     */
    private static final Location HERE = at(40, -75);
    /**
     * Set by activityTab and read later to check the host's current tab and the activities it
     * starts.
     */
    private HomeActivity home;

    /** The Activity tab's screen as the Home tab host holds it. */
    private MyActivity activityTab() {
        // Home is started first and set as the tab's parent through its shadow before setup() runs
        // the lifecycle, so parent calls made while the tab starts reach Home.
        home = start(HomeActivity.class, null);
        final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
        shadowOf(controller.get()).setParent(home);
        final MyActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    private static int page(final MyActivity activity) {
        // The tests use these page indexes: 0 is listings, 1 is offers, 2 is no listings (also
        // shown offline) and 3 is no offers.
        return ((ViewFlipper) activity.findViewById(R.id.flipper_my_activity)).getDisplayedChild();
    }

    private static View row(final MyActivity activity, final int listId, final int position) {
        final ListView list = (ListView) activity.findViewById(listId);
        // Each row is built fresh from the adapter with no convert view, so it reflects the
        // adapter's data whether or not the list has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(final View parent, final int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tap(final MyActivity activity, final int listId, final int position) {
        final ListView list = (ListView) activity.findViewById(listId);
        // The position is also passed as the item id.
        list.performItemClick(row(activity, listId, position), position, position);
    }

    @Test
    public void listsMyListingsAndOffersAndOpensWhatIsTapped() throws Exception {
        final User me = signedIn("Me");
        // The price comes first and the title third; all three of these listings are Me's.
        ServerApi.postListing(20, "", "Paint my fence", 600, HERE, false, false);
        final Listing bike = ServerApi.postListing(35, "", "Fix my bike", 600, HERE, false, false);
        final Listing dog = ServerApi.postListing(15, "", "Walk my dog", 600, HERE, false, false);
        // signUp leaves Other signed in, so the next two offers are Other's: 0 on the bike and 12
        // on the dog.
        final User other = signUp("Other", "secret1");
        final Offer bikeOffer = ServerApi.makeOffer(bike.getId(), "On it", 0, HERE);
        ServerApi.makeOffer(dog.getId(), "Sure", 12, HERE);
        // The lawn listing is posted by Other, for Me to offer on.
        final Listing lawn = ServerApi.postListing(50, "", "Mow my lawn", 600, HERE, false, false);
        ServerApi.signIn(me.getEmail(), "secret1");
        // Me accepts the bike offer; the bike row then shows pay-now at the listing's $35 rather
        // than the offer's 0.
        ServerApi.acceptOffer(bikeOffer.getId());
        final Offer mine = ServerApi.makeOffer(lawn.getId(), "Tomorrow", 45, HERE);
        ServerApi.signIn(other.getEmail(), "secret1");
        // Other accepts Me's lawn offer, which becomes the accepted row on Me's offers page.
        ServerApi.acceptOffer(mine.getId());
        ServerApi.signIn(me.getEmail(), "secret1");

        final MyActivity activity = activityTab();
        assertEquals(0, page(activity));
        // Rows are read from position 1. Fence, bike and dog were posted in that order, yet dog
        // sits at 1 and fence at 3, so the newest listing comes first.
        final View dogRow = row(activity, R.id.listings_list, 1);
        assertEquals("Walk my dog", text(dogRow, R.id.listing_title));
        // The dog listing has an offer not yet accepted, so it needs review and shows its offer
        // count in place of a price.
        assertEquals("Needs review", text(dogRow, R.id.listing_status));
        assertEquals("1 offer", text(dogRow, R.id.listing_price));
        final View bikeRow = row(activity, R.id.listings_list, 2);
        assertEquals(View.VISIBLE, bikeRow.findViewById(R.id.layout_pay_now_listing).getVisibility());
        assertEquals("$35", text(bikeRow, R.id.pay_now_price));
        final View fenceRow = row(activity, R.id.listings_list, 3);
        assertEquals("Waiting for offers", text(fenceRow, R.id.listing_status));
        assertEquals("$20", text(fenceRow, R.id.listing_price));

        tap(activity, R.id.listings_list, 1);
        final Intent offers = nextStarted(activity, OffersListActivity.class);
        // carried reads the object that the intent holds as a registry key.
        assertEquals(dog.getId(), carried(offers, R.string.extras_offers_list, Listing.class).getId());
        tap(activity, R.id.listings_list, 2);
        final Intent accepted = nextStarted(activity, OfferDetailActivity.class);
        assertEquals(bikeOffer.getId(), carried(accepted, R.string.extras_offer_detail_offer, Offer.class).getId());

        activity.findViewById(R.id.btn_my_offers).performClick();
        idle();
        assertEquals(1, page(activity));
        final View lawnRow = row(activity, R.id.offers_list, 1);
        assertEquals("Mow my lawn", text(lawnRow, R.id.offer_title));
        assertEquals("Offer accepted", text(lawnRow, R.id.accepted_caption));
        assertEquals("$45", text(lawnRow, R.id.accepted_price));
        tap(activity, R.id.offers_list, 1);
        final Intent detail = nextStarted(activity, OfferDetailActivity.class);
        assertEquals(mine.getId(), carried(detail, R.string.extras_offer_detail_offer, Offer.class).getId());
        // The detail opened from the offers page is flagged as the user's own offer.
        assertTrue(detail.getBooleanExtra(activity.getString(R.string.extras_offer_detail_my_offer), false));
    }

    @Test
    public void pullToRefreshReloadsAndShowsWhenItLastUpdated() throws Exception {
        final User me = signedIn("Puller");
        ServerApi.postListing(20, "", "Paint my fence", 600, HERE, false, false);
        signUp("Lender", "secret1");
        final Listing ladder = ServerApi.postListing(10, "", "Lend me a ladder", 600, HERE, false, false);
        ServerApi.signIn(me.getEmail(), "secret1");
        ServerApi.makeOffer(ladder.getId(), "Sure", 0, HERE);
        final MyActivity activity = activityTab();
        // The bike is posted after the tab loaded, so it can only appear through the refresh.
        ServerApi.postListing(35, "", "Fix my bike", 600, HERE, false, false);

        assertRefreshedByAPull(activity, R.id.listings_list);
        assertEquals("Fix my bike", text(row(activity, R.id.listings_list, 1), R.id.listing_title));
        activity.findViewById(R.id.btn_my_offers).performClick();
        idle();
        assertRefreshedByAPull(activity, R.id.offers_list);
        // A pull on the offers page reloads it the same way, bringing in the ladder offer.
        assertEquals("Lend me a ladder", text(row(activity, R.id.offers_list, 1), R.id.offer_title));
    }

    private static void assertRefreshedByAPull(final MyActivity activity, final int listId) {
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(listId);
        final TextView header = (TextView) list.findViewById(R.id.pull_to_refresh_text);
        pull(list);
        // Before idle() the header shows the refreshing label: the reload has started but not
        // finished.
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), header.getText().toString());
        idle();
        // After the reload the header returns to the pull label, and the last-updated line becomes
        // visible.
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), header.getText().toString());
        final TextView updated = (TextView) list.findViewById(R.id.pull_to_refresh_updated_at);
        assertEquals(View.VISIBLE, updated.getVisibility());
        assertTrue(updated.getText().toString().startsWith("Last updated:"));
    }

    /** A finger drags the list's top down by 400 px and lets go. */
    private static void pull(final PullToRefreshListView list) {
        final long t = SystemClock.uptimeMillis();
        // Down at y 0, then eight moves at y 400, each with one added batch sample, so the drag
        // spans 400 px.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        for (int i = 0; i < 8; i++) {
            final MotionEvent move = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0);
            move.addBatch(t, 100, 400, 1, 1, 0);
            list.onTouchEvent(move);
            // 20 ms of main-looper time between moves lets the list's timed work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The up event comes at the same y 400, releasing the pull at its full distance.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void emptyPagesLeadToPostAndBrowse() throws Exception {
        signedIn("Newcomer");
        final MyActivity activity = activityTab();
        // A user with no listings lands on page 2; tapping that page starts the post screen.
        assertEquals(2, page(activity));
        activity.findViewById(R.id.no_listings_layout).performClick();
        nextStarted(activity, PostListingActivity.class);

        activity.findViewById(R.id.btn_my_offers).performClick();
        idle();
        // No offers gives page 3; tapping it switches Home to the Browse tab.
        assertEquals(3, page(activity));
        activity.findViewById(R.id.no_offers_layout).performClick();
        assertEquals(ActivityKind.Browse.toString(), home.getTabHost().getCurrentTabTag());
    }

    @Test
    public void offlineShowsTheNoConnectionPage() throws Exception {
        signedIn("Offline");
        final ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        final MyActivity activity = activityTab();

        // Offline, the tab shows page 2 and a no-connection dialog.
        assertEquals(2, page(activity));
        assertEquals(activity.getString(R.string.no_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void whatTheOffersScreenReturnsIsActedOn() throws Exception {
        signedIn("Chooser");
        ServerApi.postListing(20, "", "Paint my fence", 600, HERE, false, false);
        final MyActivity activity = activityTab();

        // An offer accepted there comes back with its listing, and its detail opens.
        tap(activity, R.id.listings_list, 1);
        final Intent intent = nextStarted(activity, OffersListActivity.class);
        final Listing listing = carried(intent, R.string.extras_offers_list, Listing.class);
        // A bare new Offer is enough, since only its identity is checked.
        final Offer offer = new Offer();
        // The result carries the offer and the listing as registry keys, the way the offers screen
        // hands them back.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, carrying(R.string.extras_offer_detail_offer, offer)
                .putExtra(activity.getString(R.string.extras_offer_detail_listing), ObjectRegistry.store(listing)));
        final Intent detail = nextStarted(activity, OfferDetailActivity.class);
        assertSame(offer, carried(detail, R.string.extras_offer_detail_offer, Offer.class));
        // assertSame shows the very same instances pass through the registry into the detail
        // intent.
        assertSame(listing, carried(detail, R.string.extras_offer_detail_listing, Listing.class));

        assertEquals(ActivityKind.Browse.toString(), chooseFromOffersScreen(activity, R.id.menu_browse));
        assertEquals(ActivityKind.Post.toString(), chooseFromOffersScreen(activity, R.id.menu_post));
        // Choosing Post also makes Home start the post screen for a result.
        assertEquals(PostListingActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The Post choice moved Home off this tab, so it is put back before the Home choice is
        // tried.
        home.getTabHost().setCurrentTabByTag(ActivityKind.Activity.toString());
        // The static flag is cleared first, so the assertion below proves that the Home choice set
        // it.
        MyActivity.needsRefresh = false;
        assertEquals(ActivityKind.Activity.toString(), chooseFromOffersScreen(activity, R.id.menu_home));
        assertTrue(MyActivity.needsRefresh);

        chooseFromOffersScreen(activity, R.id.menu_logout);
        assertTrue(nextStarted(activity, LoginActivity.class)
                .getBooleanExtra(activity.getString(R.string.extras_sign_in_view), false));
        // Logout starts the login screen on its sign-in view, finishes the tab and clears the
        // session.
        assertTrue(activity.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
    }

    /** Opens my listing's offers, picks the menu item there and hands its result back; gives Home's tab. */
    private String chooseFromOffersScreen(final MyActivity activity, final int menuItem) {
        tap(activity, R.id.listings_list, 1);
        final Intent intent = nextStarted(activity, OffersListActivity.class);
        // The recorded launch is replayed so the offers screen is really created and its menu can
        // be clicked.
        final OffersListActivity offers = start(OffersListActivity.class, intent);
        idle();
        shadowOf(offers).clickMenuItem(menuItem);
        assertTrue(offers.isFinishing());
        // The test hands the offers screen's result code back to the tab with null data.
        shadowOf(activity).receiveResult(intent, shadowOf(offers).getResultCode(), null);
        return home.getTabHost().getCurrentTabTag();
    }

    @Test
    public void rowCaptionsFollowTheListingAndOfferStates() {
        final Gson gson = JsonUtil.createGson();
        // One timestamp long past and one far ahead decide which rows count as expired.
        final String past = "2001-01-01T00:00:00Z";
        final String future = "2099-01-01T00:00:00Z";
        final ListingAdapter listings = new ListingAdapter(RuntimeEnvironment.getApplication());
        listings.setListings(gson.fromJson("["
                + "{title: 'Expired', price: 10, state: 'idle', time: '" + past + "', offers: [{price: 8}]},"
                + "{title: 'Paid', price: 30, state: 'complete', time: '" + future + "',"
                + " accepted_offer: {price: 0, state: 'complete'}, offers: []}]", Listing[].class));
        // getView with a null parent builds each row from the adapter alone.
        final View expired = listings.getView(0, null, null);
        assertEquals("Expired", text(expired, R.id.listing_status));
        // An idle listing past its time shows Expired in both status and expiry, and shows its own
        // price rather than the offer count.
        assertEquals("Expired", text(expired, R.id.listing_expire));
        assertEquals("$10", text(expired, R.id.listing_price));
        final View paid = listings.getView(1, null, null);
        // A complete listing with a complete accepted offer switches to the paid layout, showing
        // the listing's $30 rather than the offer's 0.
        assertEquals(View.GONE, paid.findViewById(R.id.layout_listing).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.layout_paid_listing).getVisibility());
        assertEquals("$30", text(paid, R.id.paid_price));

        final OfferListAdapter offers = new OfferListAdapter(RuntimeEnvironment.getApplication());
        offers.setItems(gson.fromJson("["
                + "{price: 12, state: 'idle', listing: {title: 'Soon', time: '" + future + "'}},"
                + "{price: 12, state: 'idle', listing: {title: 'Gone', time: '" + past + "'}},"
                + "{price: 40, state: 'complete', listing: {title: 'Done', time: '" + past + "'}}]",
                Offer[].class));
        // Among offer rows, idle with time ahead is Pending, idle with time past is Expired, and
        // complete shows the accepted layout captioned Paid with the offer's own price.
        assertEquals("Pending", text(offers.getView(0, null, null), R.id.offer_status));
        assertEquals("$12", text(offers.getView(0, null, null), R.id.offer_price));
        assertEquals("Expired", text(offers.getView(1, null, null), R.id.offer_status));
        final View done = offers.getView(2, null, null);
        assertEquals(View.VISIBLE, done.findViewById(R.id.layout_accepted_offer).getVisibility());
        assertEquals("Paid", text(done, R.id.accepted_caption));
        assertEquals("$40", text(done, R.id.accepted_price));
    }
}
