/*
 * Lets the user make an offer on a listing through two flipper pages, a note page and a
 * review-and-send page, with the listing fetched from ObjectRegistry by the intent key. Sending is
 * a slide gesture: GestureController receives this activity as its SlideListener. Its onSwipe
 * rejects an expired listing or a missing location, and otherwise shows a progress dialog and runs
 * MakeOfferTask with an OfferRequest. The location source is held between onResume and onPause.
 * After triggerBooyah, the confirmation layout shows and MakeOfferFinisher is posted to run three
 * seconds later.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.markupartist.android.widget.ActionBar;

import java.util.Date;

import unnamed.DialogFactory;
import unnamed.FontApplier;
import unnamed.GestureController;
import unnamed.LocationProviderHolder;
import unnamed.LocationSource;
import unnamed.MakeOfferFinisher;
import unnamed.MakeOfferTask;
import unnamed.NotesTextWatcher;
import unnamed.ObjectRegistry;
import unnamed.OfferRequest;
import unnamed.MakeOfferNextAction;
import unnamed.SlideListener;
import unnamed.TimeFormatter;
import unnamed.Listing;

public class MakeOfferActivity extends Activity implements SlideListener {

    public static final int DIALOG_POST_OFFER_ERROR = 0;
    private static final int DIALOG_NO_LOCATION = 1;
    private static final int DIALOG_EXPIRED = 2;

    /**
     * Delay before MakeOfferFinisher runs after the confirmation layout appears: 3000 ms, that is
     * three seconds.
     */
    private static final long BOOYAH_DELAY_MS = 3000;

    @SuppressWarnings("unused")
    private static final int RESULT_CODE_UNUSED = 2;

    // data bound to UI elements
    private ViewFlipper flipper;
    private ImageView sendButtonIcon;

    private EditText notesField;
    private TextView offerTextView;

    /**
     * Stays null when the listing was already expired at setup, since no slider is created then.
     */
    private GestureController slideToSend;
    private DialogFactory dialogs;

    // data bound to UI elements
    private Listing listing;

    private ProgressDialog progressDialog;

    /**
     * Acquired in onResume and released through LocationProviderHolder in onPause; onSwipe reads
     * the current location from it.
     */
    private LocationSource locationTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_make_offer);

        Intent intent = getIntent();
        // The key comes under extras_make_offer, an extras name different from the one the detail
        // screen reads.
        long key = intent.getLongExtra(getString(R.string.extras_make_offer), 0L);
        listing = ObjectRegistry.retrieve(key, Listing.class);

        dialogs = new DialogFactory(this);

        // Both action bars are set up before bindListing looks up the flipper and binds the
        // listing's views.
        setupActionBars();
        bindListing(listing);
    }

    private void setupActionBars() {
        setupNoteBar();
        setupReviewBar();
    }

    private void bindListing(Listing listing) {
        progressDialog = (ProgressDialog) dialogs.createSendingOfferDialog();
        flipper = (ViewFlipper) findViewById(R.id.flipper_make_offer);

        setupNotesWatcher();
        populateListing(listing);
    }

    private void setupNoteBar() {
        ActionBar bar = (ActionBar) findViewById(R.id.actionbar_make_offer_note);
        bar.setTitle(R.string.make_an_offer);
        bar.addAction(new MakeOfferNextAction(this));

        // Action view 0 is taken as the MakeOfferNextAction added just above, and it starts
        // disabled.
        sendButtonIcon = (ImageView) bar.getActionView(0);
        sendButtonIcon.setEnabled(false);
    }

    private void populateListing(Listing listing) {
        if (listing != null) {

            // bind UI component
            TextView header = (TextView) findViewById(R.id.text_task_header);
            TextView details = (TextView) findViewById(R.id.text_task_details);
            TextView priceHeader = (TextView) findViewById(R.id.label_price_header);
            TextView price = (TextView) findViewById(R.id.text_task_price);
            TextView time = (TextView) findViewById(R.id.text_task_expire);

            offerTextView = (TextView) findViewById(R.id.text_offer);
            TextView offer = (TextView) findViewById(R.id.text_offer_price);

            // populate UI components
            header.setText(listing.getTitle());
            details.setText(listing.getDescription());
            priceHeader.setText(R.string.their_price);
            price.setText(getString(R.string.price_caption, listing.getPrice()));

            // The offer figure is the listing's own price, the same value that onSwipe later puts
            // into the OfferRequest.
            offer.setText(getString(R.string.price_caption, listing.getPrice()));
            time.setText(TimeFormatter.formatExpiry(listing.getTime(), this));

            // setup slideable section
            if (listing.getTime().compareTo(TimeFormatter.toUtc(new Date())) > 0) {
                slideToSend = new GestureController(findViewById(R.id.image_send_offer_button),
                        findViewById(R.id.layout_slide), this);
            } else {
                findViewById(R.id.layout_slide).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setupReviewBar() {
        ActionBar bar = (ActionBar) findViewById(R.id.actionbar_review_and_send);
        bar.setTitle(R.string.review_and_send);
    }

    private void setupNotesWatcher() {
        notesField = (EditText) findViewById(R.id.edit_notes);
        notesField.addTextChangedListener(new NotesTextWatcher(this));
    }

    private void showBooyah() {
        findViewById(R.id.layout_booyah).setVisibility(View.VISIBLE);
        // The Handler uses the current thread's looper, and MakeOfferFinisher runs on it after
        // BOOYAH_DELAY_MS.
        new Handler().postDelayed(new MakeOfferFinisher(this), BOOYAH_DELAY_MS);
    }

    public static void triggerBooyah(MakeOfferActivity activity) {
        activity.showBooyah();
    }

    public static ImageView getSendButtonIcon(MakeOfferActivity activity) {
        return activity.sendButtonIcon;
    }

    public static EditText getNotesField(MakeOfferActivity activity) {
        return activity.notesField;
    }

    public static TextView getOfferTextView(MakeOfferActivity activity) {
        return activity.offerTextView;
    }

    public static ViewFlipper getFlipper(MakeOfferActivity activity) {
        return activity.flipper;
    }

    public static ProgressDialog getProgressDialog(MakeOfferActivity activity) {
        return activity.progressDialog;
    }

    public static GestureController getSlideToSend(MakeOfferActivity activity) {
        return activity.slideToSend;
    }

    @Override
    public void onSwipe(View item) {
        // Expiry is checked again because time passes between setup and the swipe. Equal times
        // count as expired, matching the greater-than test in populateListing.
        if (listing.getTime().compareTo(TimeFormatter.toUtc(new Date())) <= 0) {
            showDialog(DIALOG_EXPIRED);
            slideToSend.stopScrolling();
        } else {

            Location location = locationTracker.getLocation();

            // Without a location the slide is stopped and an error dialog shown, so no request is
            // sent.
            if (location == null) {
                slideToSend.stopScrolling();
                showDialog(DIALOG_NO_LOCATION);
            } else {
                progressDialog.show();
                // The request carries the listing id, the typed notes, the listing's price and the
                // current location.
                OfferRequest request = new OfferRequest(listing.getId(), notesField.getText()
                        .toString(), listing.getPrice(), location);
                new MakeOfferTask(this).execute(request);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // check current view
        int id = flipper.getCurrentView().getId();
        // On the review page, back returns to the note page; on the note page, it closes the
        // activity. Any other current view ignores back.
        if (id == R.id.layout_review_and_send) {
            flipper.showPrevious();
        } else if (id == R.id.layout_make_offer_note) {
            finish();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_POST_OFFER_ERROR:
            dialog = dialogs.createPostOfferErrorDialog();
            break;
        case DIALOG_NO_LOCATION:
            dialog = dialogs.createWrongLocationDialog();
            break;
        case DIALOG_EXPIRED:
            dialog = dialogs.createListingExpiredDialog();
            break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu item finishes with its own fixed result code for the caller; other items
        // use the default handling.
        boolean result = true;
        switch (item.getItemId()) {
        case R.id.menu_home:
            setResult(6);
            finish();
            break;
        case R.id.menu_browse:
            setResult(4);
            finish();
            break;
        case R.id.menu_activity:
            setResult(2);
            finish();
            break;
        case R.id.menu_post:
            setResult(3);
            finish();
            break;
        case R.id.menu_logout:
            setResult(5);
            finish();
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired on every resume and released on every pause, so onSwipe reads a source held
        // only while the screen is in the foreground.
        locationTracker = LocationProviderHolder.acquire(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationProviderHolder.release();
    }
}
