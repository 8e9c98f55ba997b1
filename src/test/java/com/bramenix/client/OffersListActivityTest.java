/*
 * Tests, through Robolectric and the test server, the screen shown after posting a listing and the
 * list of offers on one's own listing. Listings and offers are made through ServerApi as users
 * signed up in turn, handed to the screens as extras with carrying, and shown text is read back
 * with text. Each button or row tap is checked by the activity it starts, what that activity's
 * intent carries, and whether the screen finishes.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import unnamed.Listing;
import unnamed.Offer;
import unnamed.ServerApi;
import unnamed.User;

/** The posted screen and the offers on my listing. */
public class OffersListActivityTest extends AppTestCase {

    /**
     * Reads a TextView's text by id under any view, such as a list row or the window's decor view.
     */
    static String text(final View parent, final int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void postedScreenPostsAnotherOrOpensTheListingWithNoOffersYet() throws Exception {
        signedIn("Poster");
        // The listing asks 15, with "Dog walk" shown as its title and "Two hours" as its details.
        final Listing listing = ServerApi.postListing(15, "Two hours", "Dog walk", 60, at(40, -75), false, false);
        final ListingPostedActivity another = start(ListingPostedActivity.class,
                carrying(R.string.extras_listing, listing));
        another.findViewById(R.id.btn_post_new_listing).performClick();
        nextStarted(another, PostListingActivity.class);
        assertTrue(another.isFinishing());

        // A second posted screen is opened, as the first finished after its post-another press.
        final ListingPostedActivity posted = start(ListingPostedActivity.class,
                carrying(R.string.extras_listing, listing));
        posted.findViewById(R.id.btn_view_my_listing).performClick();
        assertTrue(posted.isFinishing());
        final OffersListActivity offers = start(OffersListActivity.class, nextStarted(posted, OffersListActivity.class));
        idle();

        // The header fields are read from the whole window.
        final View screen = offers.getWindow().getDecorView();
        assertEquals("Dog walk", text(screen, R.id.text_task_header));
        assertEquals("Two hours", text(screen, R.id.text_task_details));
        assertEquals("$15", text(screen, R.id.text_task_price));
        // With no offers, the empty-state layout shows and the count reads 0.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.layout_no_offers).getVisibility());
        assertEquals("0 offers", text(screen, R.id.text_offer_list_table_header));
    }

    @Test
    public void showsEachOfferWithPriceAndMilesAndOpensItsDetail() throws Exception {
        final User owner = signUp("Owner", "secret1");
        // The owner's listing asks 40; the two bidders then sign up in turn, so each makeOffer is
        // made as the bidder who just signed up.
        final Listing listing = ServerApi.postListing(40, "", "Fix my bike", 600, at(40, -75), false, false);
        signUp("Near", "secret1");
        // Near offers price 0 from 2.0/69.05 degrees north of the listing, far offers 30 from
        // 5.0/69.05; the rows are expected to read 2 mi and 5 mi.
        ServerApi.makeOffer(listing.getId(), "Happy to", 0, at(40 + 2.0 / 69.05, -75));
        signUp("Far", "secret1");
        final Offer far = ServerApi.makeOffer(listing.getId(), "For 30", 30, at(40 + 5.0 / 69.05, -75));
        // Signed in as the owner again, so the list shows the offers on the listing.
        ServerApi.signIn(owner.getEmail(), "secret1");

        final OffersListActivity offers = start(OffersListActivity.class,
                carrying(R.string.extras_offers_list, listing));
        idle();

        // Both offers count, and the list replaces the empty-state view.
        assertEquals("2 offers", text(offers.getWindow().getDecorView(), R.id.text_offer_list_table_header));
        final ListView list = (ListView) offers.findViewById(R.id.list_offers);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 0 is the near offer; its price of 0 shows as the listing's $40.
        final View near = list.getAdapter().getView(0, null, list);
        assertEquals("$40", text(near, R.id.text_offer_price));
        assertEquals("2 mi", text(near, R.id.text_offer_distance));
        assertEquals("Happy to", text(near, R.id.text_offer_details));
        final View farRow = list.getAdapter().getView(1, null, list);
        assertEquals("$30", text(farRow, R.id.text_offer_price));
        assertEquals("5 mi", text(farRow, R.id.text_offer_distance));

        // Clicking row 1 sends the far offer and the listing on in the detail intent.
        list.performItemClick(farRow, 1, 1);
        final Intent detail = nextStarted(offers, OfferDetailActivity.class);
        assertEquals(far.getId(), carried(detail, R.string.extras_offer_detail_offer, Offer.class).getId());
        assertEquals(listing.getId(), carried(detail, R.string.extras_offer_detail_listing, Listing.class).getId());

        // The detail screen's menu choice (4, browse) goes on up to whoever opened this list.
        shadowOf(offers).receiveResult(detail, 4, null);
        assertTrue(offers.isFinishing());
        assertEquals(4, shadowOf(offers).getResultCode());
    }
}
