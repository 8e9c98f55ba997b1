/*
 * Walks the make-offer screen from the note page, to the review page, to slide-to-send. The
 * listing is passed through ObjectRegistry, and the activity is kept in a controller so it can be
 * paused after each test. The slide is played as raw MotionEvents on the knob. Results are read
 * from the dialog shown, the confirmation layout, the offers stored on the test server and the
 * activity's result. Tests vary the location fix, the default time zone and an earlier offer to
 * reach the expired, no-location and refused paths.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.markupartist.android.widget.ActionBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.Offer;
import unnamed.ServerApi;

public class MakeOfferActivityTest extends AppTestCase {
    private static final double LATITUDE = 35.68, LONGITUDE = 139.69;

    /**
     * Held across the test so leaveOffer can pause the same activity; it stays null when a test
     * never opens the screen.
     */
    private ActivityController<MakeOfferActivity> controller;

    @After
    public void leaveOffer() {
        // Gives the shared location provider back, as leaving the screen does.
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * Posts the listing at the test's fixed point and fetches it as a browser from that same
     * point.
     */
    private static Listing listing(final String title, final int price, final int minutes) throws Exception {
        final Listing posted = postListing(title, price, minutes, LATITUDE, LONGITUDE);
        return browsed(posted, posted.toAndroidLocation());
    }

    private MakeOfferActivity open(final Listing listing) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeOfferActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extras_make_offer),
                ObjectRegistry.store(listing));
        // setup() runs create, start and resume; the controller is kept for the pause in
        // leaveOffer.
        controller = Robolectric.buildActivity(MakeOfferActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static View sendButton(final MakeOfferActivity offer) {
        // The send control is action 0 in the note page's action bar rather than a view with its
        // own id.
        return ((ActionBar) offer.findViewById(R.id.actionbar_make_offer_note)).getActionView(0);
    }

    /** Writes the note and goes on to the review page. */
    private static void review(final MakeOfferActivity offer, final String note) {
        ((EditText) offer.findViewById(R.id.edit_notes)).setText(note);
        sendButton(offer).performClick();
        idle();
    }

    /** Drags the knob along its whole track, then lifts the finger. */
    private static void slide(final MakeOfferActivity offer) {
        final View knob = offer.findViewById(R.id.image_send_offer_button);
        // The slide layout's width sets how far the knob is dragged.
        final int track = offer.findViewById(R.id.layout_slide).getWidth();
        final long down = SystemClock.uptimeMillis();
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, step x from 10 by a tenth of the track each; with a 300 px
            // track, x goes 40, 70 and so on up to 310.
            knob.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE,
                    10 + track * i / 10f, 10, 0));
            // Idling after each move lets the screen react to every step.
            idle();
        }
        // A last move at the far end of the track, 220 ms after the press, leaves the knob fully
        // across.
        knob.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_MOVE, 10 + track, 10, 0));
        idle();
    }

    private static void lift(final MakeOfferActivity offer) {
        final long now = SystemClock.uptimeMillis();
        offer.findViewById(R.id.image_send_offer_button).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 10, 0));
        idle();
    }

    private static AlertDialog shownDialog(final int title) {
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless a dialog was created and is still showing, then checks its title against
        // the given string resource.
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(title), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void aNoteThenTheReviewThenASlideSendTheOfferAndTheScreenClosesWithOk() throws Exception {
        final Listing listing = listing("Drill", 35, 300);
        // The fix is a hundredth of a degree north of the listing, so the sent offer's position
        // can be told apart from the listing's.
        final Location fix = fixAt(LATITUDE + 0.01, LONGITUDE);
        final MakeOfferActivity offer = open(listing);
        final ViewFlipper flipper = (ViewFlipper) offer.findViewById(R.id.flipper_make_offer);

        assertFalse(sendButton(offer).isEnabled());
        ((EditText) offer.findViewById(R.id.edit_notes)).setText("   ");
        assertFalse(sendButton(offer).isEnabled());
        ((EditText) offer.findViewById(R.id.edit_notes)).setText("I can lend mine");
        assertTrue(sendButton(offer).isEnabled());
        sendButton(offer).performClick();
        idle();
        assertEquals(R.id.layout_review_and_send, flipper.getCurrentView().getId());
        assertEquals("I can lend mine", ((TextView) offer.findViewById(R.id.text_offer)).getText().toString());
        // The price shown on the review page is the listing's price of 35.
        assertEquals("$35", ((TextView) offer.findViewById(R.id.text_offer_price)).getText().toString());

        slide(offer);
        lift(offer);
        // The confirmation layout shows once the up event ends a full slide.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.layout_booyah).getVisibility());
        final Offer[] sent = ServerApi.fetchOffers();
        assertEquals(1, sent.length);
        assertEquals(listing.getId(), sent[0].getListing().getId());
        assertEquals("I can lend mine", sent[0].getMessage());
        assertEquals(35, sent[0].getPrice());
        assertEquals(fix.getLatitude(), sent[0].getLatLng()[0], 1E-9);
        // The sent position must match the fix, not the listing, to within 1E-9 degrees.
        assertEquals(fix.getLongitude(), sent[0].getLatLng()[1], 1E-9);

        // Three seconds of main-looper time pass before the screen is expected to finish with
        // RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(offer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
    }

    @Test
    public void aListingThatExpiresWhileTheScreenIsOpenShowsTheExpiredDialog() throws Exception {
        // The listing lives sixty minutes, so three hours on it has expired.
        final Listing listing = listing("Ladder", 20, 60);
        fixAt(LATITUDE, LONGITUDE);
        final MakeOfferActivity offer = open(listing);
        review(offer, "Mine is tall");

        // Three hours pass for the app: the local clock moves three hours on.
        final TimeZone zone = TimeZone.getDefault();
        // 3 * 3600000 is three hours in milliseconds, taken off the current offset; an offset of 0
        // becomes -10800000.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) - 3 * 3600000, "later"));
        try {
            slide(offer);
        } finally {
            // The default zone is process-wide, so it is restored even if the slide throws.
            TimeZone.setDefault(zone);
        }
        // The expired dialog appears from the slide alone, with no lift, and no offer reaches the
        // server.
        shownDialog(R.string.listing_expired_error);
        assertEquals(0, ServerApi.fetchOffers().length);
    }

    @Test
    public void withoutALocationFixASlideShowsTheLocationDialogAndSendsNothing() throws Exception {
        // No fixAt is made here, so the screen has no location when the slide ends.
        final MakeOfferActivity offer = open(listing("Saw", 15, 300));
        review(offer, "Sharp one");

        slide(offer);
        shownDialog(R.string.wrong_location_error);
        assertEquals(0, ServerApi.fetchOffers().length);
    }

    @Test
    public void aRefusedOfferShowsTheErrorDialogAndTheSliderCanSendAgain() throws Exception {
        final Listing listing = listing("Tent", 40, 300);
        // An earlier offer by the same user on this listing makes the server refuse the offer sent
        // from the screen.
        ServerApi.makeOffer(listing.getId(), "First try", listing.getPrice(), listing.toAndroidLocation());
        fixAt(LATITUDE, LONGITUDE);
        final MakeOfferActivity offer = open(listing);
        review(offer, "Second try");

        slide(offer);
        lift(offer);
        // Pressing the dialog's positive button dismisses it, and the confirmation layout stays
        // hidden.
        shownDialog(R.string.post_offer_error).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, offer.findViewById(R.id.layout_booyah).getVisibility());

        // A second slide still reaches the server and is refused again; the first stored offer
        // keeps the first message.
        slide(offer);
        lift(offer);
        shownDialog(R.string.post_offer_error);
        assertEquals("First try", ServerApi.fetchOffers()[0].getMessage());
    }
}
