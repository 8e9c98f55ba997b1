/*
 * Drives the listing detail screen under Robolectric against the test server that AppTestCase sets
 * up. Each test posts a listing, fetches it back as a browsing user, and opens the screen with the
 * listing passed as an ObjectRegistry key. It then checks what the screen shows and which screen
 * its buttons start. An earlier offer, or a card payment authorised through the billing URL,
 * changes which buttons appear and what they do.
 */
package com.bramenix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import com.bramenix.client.widget.MapImageView;
import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.ServerApi;

public class ListingDetailActivityTest extends AppTestCase {
    private static final double LATITUDE = -33.86, LONGITUDE = 151.21;

    /** The listing as a newly signed-in user finds it in the browse list. */
    private static Listing browsed(final Listing posted) throws Exception {
        // The location passed is the listing's own, so the browse fetch is made from where the
        // listing sits.
        return browsed(posted, posted.toAndroidLocation());
    }

    /**
     * The intent carries only the key returned by ObjectRegistry.store, not the listing itself.
     * idle() runs pending main-looper work so the views are filled before the caller reads them.
     */
    private static ListingDetailActivity open(final Listing listing) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListingDetailActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.extras_listing),
                ObjectRegistry.store(listing));
        final ListingDetailActivity detail = start(ListingDetailActivity.class, intent);
        idle();
        return detail;
    }

    private static String text(final ListingDetailActivity detail, final int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheListingWithItsMapAndIGotThatOpensTheOfferScreen() throws Exception {
        final Listing listing = browsed(postListing("Canoe", 120, 300, LATITUDE, LONGITUDE));
        final ListingDetailActivity detail = open(listing);

        assertEquals("Canoe", text(detail, R.id.text_task_header));
        assertEquals("About Canoe", text(detail, R.id.text_task_details));
        assertEquals("$120", text(detail, R.id.text_task_price));
        // The listing was posted with 300 minutes to live, which the screen shows as 5 hours.
        assertEquals("Expires in 5 hours", text(detail, R.id.text_task_expire));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_offer_text).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_verified).getVisibility());

        final MapImageView map = (MapImageView) detail.findViewById(R.id.map_image);
        final Bitmap image = ((BitmapDrawable) map.getDrawable()).getBitmap();
        // The map bitmap must match the view's measured width and height exactly.
        assertEquals(map.getWidth(), image.getWidth());
        assertEquals(map.getHeight(), image.getHeight());

        detail.findViewById(R.id.btn_got_that).performClick();
        final Intent offer = nextStarted(detail, MakeOfferActivity.class);
        // The offer screen receives the listing as a long registry key; 0L is only the default
        // when the extra is absent, and the retrieved listing must equal the one shown.
        assertEquals(listing, ObjectRegistry.retrieve(
                offer.getLongExtra(detail.getString(R.string.extras_make_offer), 0L), Listing.class));
    }

    @Test
    public void showsPendingDecisionWhenTheUserAlreadyOffered() throws Exception {
        final Listing listing = browsed(postListing("Tuba", 60, 300, LATITUDE, LONGITUDE));
        // An offer this user made before the screen opens is what turns the button into a disabled
        // pending-decision label.
        ServerApi.makeOffer(listing.getId(), "I have one", listing.getPrice(), listing.toAndroidLocation());
        final ListingDetailActivity detail = open(listing);

        final Button button = (Button) detail.findViewById(R.id.btn_got_that);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isEnabled());
        assertEquals(detail.getString(R.string.pending_decision), button.getText().toString());
        button.performClick();
        // A click on the disabled button must start nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theVerifiedButtonOfAPrepaidListingOpensTheVerifiedPage() throws Exception {
        final Listing posted = postListing("Piano", 900, 300, LATITUDE, LONGITUDE);
        // The poster authorises a card on the billing page, as the posting flow's web view does.
        server.approvePayments(true);
        final HttpURLConnection card = (HttpURLConnection) new URL(ServerApi.fetchListingPaymentUrl(posted.getId())).openConnection();
        // Redirects are not followed, so the 302 from the approved billing page can be checked
        // itself; reading the response code is what sends the request.
        card.setInstanceFollowRedirects(false);
        assertEquals(302, card.getResponseCode());
        // The listing is fetched again only after payment, so the browsed copy carries the prepaid
        // state that shows the verified button.
        final ListingDetailActivity detail = open(browsed(posted));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_verified).getVisibility());
        detail.findViewById(R.id.btn_verified).performClick();
        // Robolectric records launches without running them, so the recorded intent is replayed to
        // start the verified screen.
        final VerifiedActivity verified = start(VerifiedActivity.class, nextStarted(detail, VerifiedActivity.class));

        verified.findViewById(R.id.btn_link).performClick();
        final WebViewActivity page = start(WebViewActivity.class, nextStarted(verified, WebViewActivity.class));
        assertEquals(VerifiedActivity.VERIFIED_URL,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        verified.findViewById(R.id.btn_back).performClick();
        // The back button finishes the verified screen.
        assertTrue(verified.isFinishing());
    }
}
