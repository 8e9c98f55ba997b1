/*
 * Tests the offer detail screen and the screens it leads to, against the test server the base
 * class provides. Helpers build a listing by one user and an offer on it by another through
 * ServerApi, sign in one side on both the server and the stored session, then open screens the way
 * the app does, through the home's Activity tab, or straight from an intent. Screens are driven by
 * clicks and a simulated drag; since Robolectric does not carry results between activities, each
 * child's result is handed to its parent with receiveResult. Analytics checks count only the
 * events logged after a snapshot taken just before the action.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityKind;
import unnamed.JsonUtil;
import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.Offer;
import unnamed.ServerApi;
import unnamed.SessionStore;
import unnamed.User;

public class OfferDetailActivityTest extends AppTestCase {
    /**
     * Every user signs up with this password, and signIn reuses it for both the server and the
     * stored session.
     */
    private static final String PASSWORD = "secret1";

    /** Ann's listing with Bob's offer on it, made on the server as the two users. */
    private static final class Deal {
        User owner;
        User bidder;
        /**
         * Server ids, kept so the listing and offer can be found or acted on later as either user.
         */
        String listingId;
        String offerId;
    }

    /**
     * The listing and the offer are both placed at this one point.
     */
    private static Location here() {
        final Location location = new Location("test");
        location.setLatitude(40.0);
        location.setLongitude(-74.0);
        return location;
    }

    /**
     * Order matters: Ann signs up and posts first, so the listing is hers; Bob signs up before
     * makeOffer, so the offer is made as him. The listing asks 40 and the offer 35, and the deal
     * comes back with Bob the last to sign up.
     */
    private static Deal deal() throws Exception {
        final Deal deal = new Deal();
        deal.owner = signUp("Ann", PASSWORD);
        deal.listingId = ServerApi.postListing(40, "Inside and out", "Wash my car", 60, here(), false, false).getId();
        deal.bidder = signUp("Bob", PASSWORD);
        deal.offerId = ServerApi.makeOffer(deal.listingId, "I can do it today", 35, here()).getId();
        return deal;
    }

    /** Makes the user the server session's and the app's stored user. */
    private static void signIn(final User user) throws Exception {
        ServerApi.signIn(user.getEmail(), PASSWORD);
        // Setting both keeps the screens, which read the stored session, and the server calls
        // agreed on who is signed in.
        new SessionStore(RuntimeEnvironment.getApplication()).saveSession(user, PASSWORD);
    }

    /** Ann, signed in, accepts Bob's offer. */
    private static Deal acceptedDeal() throws Exception {
        final Deal deal = deal();
        signIn(deal.owner);
        // acceptOffer runs as Ann, the listing's owner, and she stays signed in when the deal is
        // returned.
        ServerApi.acceptOffer(deal.offerId);
        return deal;
    }

    /** The offer detail of my (only) offer, opened from the offers tab of the Activity tab. */
    private static Intent myOfferDetail() {
        final MyActivity my = activityTab();
        // The offers tab must be chosen and idled so its list has loaded rows before position 1 is
        // clicked.
        my.findViewById(R.id.btn_my_offers).performClick();
        idle();
        ((ListView) my.findViewById(R.id.offers_list)).performItemClick(null, 1, 0);
        return nextStarted(my, OfferDetailActivity.class);
    }

    /** The offer detail of my accepted listing, opened from its row on the Activity tab. */
    private static Intent openListingRow(final MyActivity my) {
        ((ListView) my.findViewById(R.id.listings_list)).performItemClick(null, 1, 0);
        return nextStarted(my, OfferDetailActivity.class);
    }

    /** Presses Pay and plays the payment page; returns the page's activity. */
    private static WebViewActivity pay(final OfferDetailActivity detail) throws Exception {
        detail.findViewById(R.id.btn_pay).performClick();
        // Idling lets the Pay press finish its work before the started page is looked for.
        idle();
        final WebViewActivity web = start(WebViewActivity.class, nextStarted(detail, WebViewActivity.class));
        browse(web);
        return web;
    }

    /** Each message row as shown, top first: "you: text" or "them: text". */
    private static List<String> rows(final OfferDetailActivity detail) {
        final ListView list = (ListView) detail.findViewById(R.id.list_messages);
        final List<String> rows = new ArrayList<>();
        // Each row is built straight from the adapter with no recycled view, so rows not laid out
        // on screen are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            final View row = list.getAdapter().getView(i, null, list);
            // Whether the "you" label is visible is what tells the user's own messages from the
            // other side's.
            rows.add((row.findViewById(R.id.image_label_you).getVisibility() == View.VISIBLE ? "you: " : "them: ")
                    + ((TextView) row.findViewById(R.id.text_message)).getText());
        }
        return rows;
    }

    private static List<String> eventsSince(final int count) {
        final List<String> events = GoogleAnalyticsTracker.getInstance().getEvents();
        // subList is a view of the tracker's list from count onward; callers take count just
        // before an action, so it holds only what that action logged.
        return events.subList(count, events.size());
    }

    /** The Activity tab (MyActivity) inside the home screen, its listings loaded. */
    private static MyActivity activityTab() {
        // The home is built and set up first so MyActivity runs as a tab child with a parent, as
        // it does in the app.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
        shadowOf(controller.get()).setParent(home);
        final MyActivity my = controller.setup().get();
        // Idling lets the listings load before callers click rows.
        idle();
        return my;
    }

    /** Drags the accept knob along its track, one frame per step, as a finger does. */
    private static void slide(final OfferDetailActivity detail) {
        final View knob = detail.findViewById(R.id.image_accept_offer_button);
        // All events share one down time; each move's event time is down plus its x, and the
        // release comes at down + 400.
        final long down = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moves run x = 45, 85 … 325, eight steps of 40 pixels at y 5, each followed by 16 ms of
        // main-looper time so frame-timed work runs between them as during a real drag.
        for (int x = 45; x <= 325; x += 40) {
            knob.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, 5, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The release lands where the last move ended, at x 325.
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 325, 5, 0));
        idle();
    }

    private static boolean shown(final Activity activity, final int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void slidingAcceptsTheOfferShowsBooyahThenPayOnTheActivityTab() throws Exception {
        final Deal deal = deal();
        signIn(deal.owner);
        final MyActivity my = activityTab();
        ((ListView) my.findViewById(R.id.listings_list)).performItemClick(null, 1, 0);
        final Intent offersIntent = nextStarted(my, OffersListActivity.class);
        final OffersListActivity offers = start(OffersListActivity.class, offersIntent);
        idle();
        ((ListView) offers.findViewById(R.id.list_offers)).performItemClick(null, 0, 0);
        final Intent detailIntent = nextStarted(offers, OfferDetailActivity.class);
        final OfferDetailActivity detail = start(OfferDetailActivity.class, detailIntent);
        idle();
        assertTrue(shown(detail, R.id.layout_accept));
        // Snapshot of the event count, so eventsSince below sees only what the slide logs.
        final int events = GoogleAnalyticsTracker.getInstance().getEvents().size();

        slide(detail);

        assertTrue(shown(detail, R.id.layout_booyah));
        // The slide logs exactly one event, for the accept, and the server then reports the
        // listing accepted.
        assertEquals(List.of("OfferDetailViewController/Accepted Offer//-1"), eventsSince(events));
        assertEquals("accepted", ServerApi.fetchListings()[0].getState());
        // While Booyah shows, back does not close the screen; after five seconds of looper time it
        // finishes by itself.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(detail.isFinishing());
        // Results are handed up by hand: the detail's goes to the offers list, which then
        // finishes, and the list's goes on to the Activity tab.
        shadowOf(offers).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(offers.isFinishing());
        shadowOf(my).receiveResult(offersIntent, shadowOf(offers).getResultCode(), shadowOf(offers).getResultIntent());

        // The tab answers by opening the detail again, now for an accepted listing: Pay shows in
        // place of the slider, priced at the offer's 35.
        final OfferDetailActivity again = start(OfferDetailActivity.class, nextStarted(my, OfferDetailActivity.class));
        idle();
        assertTrue(shown(again, R.id.layout_pay));
        assertFalse(shown(again, R.id.layout_accept));
        assertEquals(again.getString(R.string.pay_button_text, 35), ((TextView) again.findViewById(R.id.btn_pay)).getText().toString());
    }

    @Test
    public void myOfferShowsPendingThenCompleteWithThePaidMessage() throws Exception {
        final Deal deal = deal();
        signIn(deal.bidder);
        final OfferDetailActivity pending = start(OfferDetailActivity.class, myOfferDetail());
        idle();
        assertTrue(shown(pending, R.id.layout_pending_decision));
        // While pending, the call button stays hidden but messaging is offered.
        assertFalse(shown(pending, R.id.btn_call));
        assertTrue(shown(pending, R.id.btn_message));

        // Ann accepts, payments are set to be approved, and the payment URL for the offer is
        // opened, so that Bob's next look shows the offer complete.
        signIn(deal.owner);
        ServerApi.acceptOffer(deal.offerId);
        server.approvePayments(true);
        new URL(ServerApi.fetchOfferPaymentUrl(deal.offerId)).openStream().close();
        signIn(deal.bidder);
        final OfferDetailActivity complete = start(OfferDetailActivity.class, myOfferDetail());
        idle();
        // Even complete, the offer shows no call button.
        assertFalse(shown(complete, R.id.btn_call));
        complete.findViewById(R.id.button_paid).performClick();
        final PaidMessageActivity paid = start(PaidMessageActivity.class, nextStarted(complete, PaidMessageActivity.class));
        // The paid message shows the listing's price, 40, not the offer's 35.
        assertEquals(paid.getString(R.string.price_caption, 40), ((TextView) paid.findViewById(R.id.paid_price)).getText().toString());
        assertEquals("Wash my car", ((TextView) paid.findViewById(R.id.listing_title)).getText().toString());
        assertEquals("Inside and out", ((TextView) paid.findViewById(R.id.listing_description)).getText().toString());
        // Made again from the same intent, as after a turn, it has no listing to show and closes.
        assertTrue(start(PaidMessageActivity.class, paid.getIntent()).isFinishing());
    }

    @Test
    public void acceptedOfferCallsThroughTheServerWhenTheCallingDialogCloses() throws Exception {
        final Deal deal = acceptedDeal();
        signIn(deal.bidder);
        final OfferDetailActivity detail = start(OfferDetailActivity.class, myOfferDetail());
        idle();
        assertTrue(shown(detail, R.id.layout_accepted_message));
        assertTrue(shown(detail, R.id.btn_message));
        // Snapshot before the call button, to check that the Call event waits for the dialog.
        final int events = GoogleAnalyticsTracker.getInstance().getEvents().size();

        detail.findViewById(R.id.btn_call).performClick();
        final ShadowAlertDialog calling = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(detail.getString(R.string.initiating_call), calling.getTitle().toString());
        // Opening the calling dialog logs nothing; the event comes only once its positive button
        // closes it.
        assertTrue(eventsSince(events).isEmpty());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(List.of("OfferDetailViewController/Call//-1"), eventsSince(events));
        final List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("Bramenix");
        // The last two log lines under the app's tag are read: the call request's URL, then its
        // status.
        final int call = log.size() - 2;
        assertTrue(log.get(call).msg, log.get(call).msg.endsWith("/v1/offers/" + deal.offerId + "/call.json"));
        assertEquals("status code: 200", log.get(call + 1).msg);
    }

    @Test
    public void messagesListTheOfferAndRepliesAndANewMessageIsSentAndListed() throws Exception {
        final Deal deal = deal();
        // Bob is still the server's user after deal(), so this message is his; Ann's reply follows
        // once she signs in.
        ServerApi.sendMessage(deal.offerId, "Is it very dirty?");
        signIn(deal.owner);
        ServerApi.sendMessage(deal.offerId, "Only a little");
        // The detail is opened straight from an intent rather than through the tabs: the offer and
        // listing are stored in ObjectRegistry and passed under their extra keys.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfferDetailActivity.class)
                .putExtra("extras_offer_detail_offer", ObjectRegistry.store(ServerApi.fetchOffersFor(deal.listingId)[0]))
                .putExtra("extras_offer_detail_listing", ObjectRegistry.store(ServerApi.fetchListings()[0]));
        // The controller is kept so the screen can be paused and resumed later.
        final ActivityController<OfferDetailActivity> controller = Robolectric.buildActivity(OfferDetailActivity.class, intent).setup();
        final OfferDetailActivity detail = controller.get();
        idle();
        // Rows are newest first and end with the offer's own message; Ann's reply reads as "you"
        // because she is signed in.
        assertEquals(List.of("you: Only a little", "them: Is it very dirty?", "them: I can do it today"), rows(detail));

        detail.findViewById(R.id.btn_message).performClick();
        final NewMessageActivity message = start(NewMessageActivity.class, nextStarted(detail, NewMessageActivity.class));
        final View send = ((ActionBar) message.findViewById(R.id.actionbar)).getActionView(0);
        // Send stays disabled while the text is empty and while it holds one character; a full
        // sentence enables it.
        assertFalse(send.isEnabled());
        ((TextView) message.findViewById(R.id.edit_message)).setText("k");
        assertFalse(send.isEnabled());
        ((TextView) message.findViewById(R.id.edit_message)).setText("See you at noon");
        assertTrue(send.isEnabled());
        send.performClick();
        idle();
        assertTrue(message.isFinishing());

        // Pausing and resuming the same activity is expected to reload its messages: the new one
        // tops the list, four in all.
        controller.pause().resume();
        idle();
        assertEquals("you: See you at noon", rows(detail).get(0));
        assertEquals(4, rows(detail).size());
    }

    @Test
    public void payStaysOnTheUnpaidPageThenApprovedOpensDoneDeal() throws Exception {
        // Ann stays signed in from acceptedDeal, so the Activity tab lists her accepted listing.
        acceptedDeal();
        final MyActivity my = activityTab();
        final Intent detailIntent = openListingRow(my);
        final OfferDetailActivity detail = start(OfferDetailActivity.class, detailIntent);
        idle();

        final WebViewActivity unpaid = pay(detail);
        // With payments not approved the page stays open; only back closes it, with
        // RESULT_CANCELED.
        assertFalse(unpaid.isFinishing());
        unpaid.onBackPressed();
        assertTrue(unpaid.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        shadowOf(detail).receiveResult(unpaid.getIntent(), Activity.RESULT_CANCELED, null);
        // A cancelled payment leaves the detail open so Pay can be pressed again.
        assertFalse(detail.isFinishing());

        server.approvePayments(true);
        final int events = GoogleAnalyticsTracker.getInstance().getEvents().size();
        final WebViewActivity paid = pay(detail);
        // With approval on, the page finishes by itself with RESULT_OK, and on that result the
        // detail closes too, logging one payment event and leaving the listing complete.
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        shadowOf(detail).receiveResult(paid.getIntent(), Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        assertEquals(List.of("OfferDetailViewController/Payment Complete//-1"), eventsSince(events));
        assertEquals("complete", ServerApi.fetchListings()[0].getState());
        // Passing the detail's result up makes the Activity tab open the done-deal screen for the
        // listing.
        shadowOf(my).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        final DoneDealActivity done = start(DoneDealActivity.class, nextStarted(my, DoneDealActivity.class));
        assertEquals("Wash my car", ((TextView) done.findViewById(R.id.listing_title)).getText().toString());
        // A second start from that same used intent has nothing to show and closes.
        assertTrue(start(DoneDealActivity.class, done.getIntent()).isFinishing());
    }

    @Test
    public void doneDealPostsAnotherBrowsesOrSharesByEmail() throws Exception {
        acceptedDeal();
        server.approvePayments(true);
        final MyActivity my = activityTab();
        // The tab's parent is the home, whose current tab shows where each done-deal button leads.
        final HomeActivity home = (HomeActivity) my.getParent();
        final Intent detailIntent = openListingRow(my);
        final OfferDetailActivity detail = start(OfferDetailActivity.class, detailIntent);
        final WebViewActivity web = pay(detail);
        shadowOf(detail).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), null);
        shadowOf(my).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        final Intent doneIntent = nextStarted(my, DoneDealActivity.class);
        final Listing listing = ServerApi.fetchListings()[0];

        // Each button is tried on a fresh done-deal screen; after the first, the intent carries a
        // newly stored listing under extras_done_message, since a start from a used intent closes
        // with nothing to show.
        final DoneDealActivity post = start(DoneDealActivity.class, doneIntent);
        post.findViewById(R.id.btn_done_deal_post).performClick();
        // Post: its result, handed to the Activity tab, switches home to the Post tab and starts
        // the post form.
        shadowOf(my).receiveResult(doneIntent, shadowOf(post).getResultCode(), null);
        assertEquals(ActivityKind.Post.toString(), home.getTabHost().getCurrentTabTag());
        nextStarted(home, PostListingActivity.class);

        final DoneDealActivity browse = start(DoneDealActivity.class, new Intent(doneIntent)
                .putExtra("extras_done_message", ObjectRegistry.store(listing)));
        browse.findViewById(R.id.btn_done_deal_browse).performClick();
        // Browse: the same hand-off switches home to the Browse tab.
        shadowOf(my).receiveResult(doneIntent, shadowOf(browse).getResultCode(), null);
        assertEquals(ActivityKind.Browse.toString(), home.getTabHost().getCurrentTabTag());

        final DoneDealActivity email = start(DoneDealActivity.class, new Intent(doneIntent)
                .putExtra("extras_done_message", ObjectRegistry.store(listing)));
        // Email: the screen finishes and starts a chooser wrapping an ACTION_SEND whose address,
        // subject and chooser title come from resources.
        email.findViewById(R.id.btn_done_deal_email).performClick();
        final Intent chooser = shadowOf(email).getNextStartedActivity();
        assertTrue(email.isFinishing());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(email.getString(R.string.email_dialog_header), chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(List.of(email.getString(R.string.email_address)), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals(email.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The state layout the detail shows for an offer and its listing, parsed as the API sends them. */
    private static int stateShown(final boolean mine, final String offerState, final String listingState,
            final String deadline) {
        // Only the two states and the listing's time vary; the offer's price is 0, the listing's
        // 25, and accepted_at falls one day before the past deadline used by the test below.
        final Offer offer = JsonUtil.createGson().fromJson("{\"id\":\"0\",\"message\":\"Hi\",\"price\":0,"
                + "\"state\":\"" + offerState + "\",\"created_at\":\"2001-01-01T00:00:00Z\",\"accepted_at\":\"2001-01-02T00:00:00Z\","
                + "\"listing\":{\"id\":\"0\",\"title\":\"Mow\",\"description\":\"Lawn\",\"price\":25,"
                + "\"state\":\"" + listingState + "\",\"time\":\"" + deadline + "\"}}", Offer.class);
        // mine is passed as the extras_offer_detail_my_offer flag, alongside the offer and its
        // listing from the registry.
        final OfferDetailActivity detail = start(OfferDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfferDetailActivity.class)
                .putExtra("extras_offer_detail_offer", ObjectRegistry.store(offer))
                .putExtra("extras_offer_detail_listing", ObjectRegistry.store(offer.getListing()))
                .putExtra("extras_offer_detail_my_offer", mine));
        idle();
        // Of the six state views at most one may be visible; a second visible one fails the
        // assertion, and 0 comes back when none is.
        int shown = 0;
        for (final int id : new int[] {R.id.layout_accept, R.id.layout_expired_message, R.id.layout_pending_decision,
                R.id.layout_accepted_message, R.id.button_paid, R.id.layout_pay}) {
            if (shown(detail, id)) {
                assertEquals("one state at a time", 0, shown);
                shown = id;
            }
        }
        // Pay is priced at the listing's 25 here, since the offer's price is 0.
        if (shown == R.id.layout_pay) {
            assertEquals(detail.getString(R.string.pay_button_text, 25),
                    ((TextView) detail.findViewById(R.id.btn_pay)).getText().toString());
        }
        return shown;
    }

    @Test
    public void stateComesFromTheOffersOrTheListingsStateBeforeTheDeadline() {
        // The past deadline falls after accepted_at; the future one lies far ahead.
        final String past = "2001-01-03T00:00:00Z";
        final String future = "2999-01-01T00:00:00Z";
        // With mine true: complete shows paid, accepted shows the accepted message, an idle offer
        // on an idle listing past its deadline has expired, and an idle offer on an accepted
        // listing before it waits on a decision.
        assertEquals(R.id.button_paid, stateShown(true, "complete", "complete", past));
        assertEquals(R.id.layout_accepted_message, stateShown(true, "accepted", "accepted", past));
        assertEquals(R.id.layout_expired_message, stateShown(true, "idle", "idle", past));
        assertEquals(R.id.layout_pending_decision, stateShown(true, "idle", "accepted", future));
        // With mine false the listing's state rules, whatever the offer's: complete shows paid,
        // accepted shows pay, idle shows expired after the deadline and the accept slider before
        // it.
        assertEquals(R.id.button_paid, stateShown(false, "accepted", "complete", past));
        assertEquals(R.id.layout_pay, stateShown(false, "idle", "accepted", past));
        assertEquals(R.id.layout_expired_message, stateShown(false, "accepted", "idle", past));
        assertEquals(R.id.layout_accept, stateShown(false, "complete", "idle", future));
    }
}
