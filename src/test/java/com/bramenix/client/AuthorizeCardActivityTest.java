/*
 * Tests the card-authorization screen against the stub server. A signed-in user posts a listing,
 * and the screen is started with that listing's ObjectRegistry key. The verify button's web flow
 * is then played page by page through browse. While the server declines payments, the web screen
 * ends cancelled, the listing stays unpaid and the card screen stays open. Once payments are
 * approved, the listing reads as prepaid, and the card screen finishes and opens the
 * listing-posted screen for the same listing. The save button skips verification and goes straight
 * on.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.ServerApi;

public class AuthorizeCardActivityTest extends AppTestCase {

    /** Ann's new listing on a screen started as PostListingActivity.openAuthorizeCard starts it. */
    private static AuthorizeCardActivity cardScreen(final Listing[] posted) throws Exception {
        // Ann becomes the app's session, so the listing below is posted as hers.
        signedIn("Ann");
        final Location location = new Location("test");
        location.setLatitude(40.0);
        location.setLongitude(-74.0);
        // The one-element array hands the posted listing back to the caller, because the method's
        // return value is the screen.
        posted[0] = ServerApi.postListing(40, "Inside and out", "Wash my car", 60, location, false, false);
        return start(AuthorizeCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuthorizeCardActivity.class)
                .putExtra("extras_listing", ObjectRegistry.store(posted[0])));
    }

    private static WebViewActivity verify(final AuthorizeCardActivity card) throws Exception {
        // Clicking verify starts background work whose result only arrives after the main looper
        // idles, since AppTestCase runs each AsyncTask's background part at once.
        card.findViewById(R.id.btn_verify_card).performClick();
        idle();
        // nextStarted takes the next started intent off the card screen, so a second verify call
        // gets the new web screen rather than the old one.
        final WebViewActivity web = start(WebViewActivity.class, nextStarted(card, WebViewActivity.class));
        browse(web);
        return web;
    }

    @Test
    public void verifyIsCancelledUnpaidAndPostsTheListingOnceApproved() throws Exception {
        final Listing[] posted = new Listing[1];
        final AuthorizeCardActivity card = cardScreen(posted);

        // This first pass runs with payments unapproved, as setUpDevice leaves them.
        final WebViewActivity declined = verify(card);
        assertTrue(declined.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(declined).getResultCode());
        // Robolectric does not pass a finished activity's result back by itself, so it is handed
        // to the card screen here.
        shadowOf(card).receiveResult(declined.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(card.isFinishing());
        // Ann is a freshly signed-up user with this single listing, so index 0 is the listing just
        // posted.
        assertFalse(ServerApi.fetchListings()[0].isPrepaid());

        server.approvePayments(true);
        // The same card screen verifies again, now that the server approves payments.
        final WebViewActivity approved = verify(card);
        assertTrue(approved.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(approved).getResultCode());
        assertTrue(ServerApi.fetchListings()[0].isPrepaid());
        shadowOf(card).receiveResult(approved.getIntent(), Activity.RESULT_OK, null);
        assertTrue(card.isFinishing());
        final ListingPostedActivity next = start(ListingPostedActivity.class, nextStarted(card, ListingPostedActivity.class));
        assertEquals(posted[0].getId(), ListingPostedActivity.getListing(next).getId());
    }

    @Test
    public void saveGoesOnToTheListingPostedScreen() throws Exception {
        final Listing[] posted = new Listing[1];
        final AuthorizeCardActivity card = cardScreen(posted);

        // No idle is needed: the screen is finishing right after the click.
        card.findViewById(R.id.btn_save_card).performClick();

        assertTrue(card.isFinishing());
        final ListingPostedActivity next = start(ListingPostedActivity.class, nextStarted(card, ListingPostedActivity.class));
        assertEquals(posted[0].getId(), ListingPostedActivity.getListing(next).getId());
    }
}
