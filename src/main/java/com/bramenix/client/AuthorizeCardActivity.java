package com.bramenix.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import unnamed.CardSaveClickListener;
import unnamed.CardVerifyClickListener;
import unnamed.DialogFactory;
import unnamed.FontApplier;
import unnamed.Listing;
import unnamed.ObjectRegistry;

/**
 * Offers to authorize a card for a posted listing in the payment page, or to go on without it.
 * Either way it ends on the listing posted screen.
 */
public class AuthorizeCardActivity extends Activity {

    /** Request code of the card authorization page (CardAuthorizationTask). */
    public static final int REQUEST_AUTHORIZE_CARD = 1;

    /**
     * Looked up in ObjectRegistry by the id passed in the intent, not sent as the object itself.
     */
    private Listing listing;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_authorize_card);

        // A missing extra reads as id 0.
        listing = ObjectRegistry.retrieve(getIntent().getLongExtra(
                getString(R.string.extras_listing), 0), Listing.class);
        // The cast needs createLoadingDialog to return a ProgressDialog; anything else throws
        // ClassCastException.
        progressDialog = (ProgressDialog) new DialogFactory(this).createLoadingDialog();

        ((Button) findViewById(R.id.btn_verify_card)).setOnClickListener(
                new CardVerifyClickListener(this));
        ((Button) findViewById(R.id.btn_save_card)).setOnClickListener(
                new CardSaveClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An authorized card goes on as the save button does; otherwise the user stays here.
        if (requestCode == REQUEST_AUTHORIZE_CARD && resultCode == RESULT_OK) {
            launchListingPosted(this, listing);
            // Finishing here keeps Back on the posted screen from coming back to this offer.
            finish();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after every setContentView, so the fonts reach each view of the new layout.
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    public static void launchListingPosted(AuthorizeCardActivity activity, Listing listing) {
        final Intent intent = new Intent(activity, ListingPostedActivity.class);
        // The listing is stored again, and the next screen receives a new registry id.
        intent.putExtra(activity.getString(R.string.extras_listing), ObjectRegistry.store(listing));
        activity.startActivity(intent);
    }

    public static ProgressDialog getProgressDialog(AuthorizeCardActivity activity) {
        return activity.progressDialog;
    }

    public static Listing getListing(AuthorizeCardActivity activity) {
        return activity.listing;
    }
}
