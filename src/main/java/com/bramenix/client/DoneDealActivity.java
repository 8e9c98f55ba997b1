/*
 * Shows a paid deal: the listing whose registry id arrives in the intent fills the price, title
 * and description views, and three buttons get their listeners. When the lookup gives null, the
 * screen logs it and closes before any view is filled.
 */
package com.bramenix.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.DoneDealBrowseListener;
import unnamed.DoneDealPostListener;
import unnamed.FontApplier;
import unnamed.Listing;
import unnamed.Logger;
import unnamed.ObjectRegistry;
import unnamed.SupportEmailListener;

/**
 * Confirms a paid deal for the listing and offers to post another listing (result 2), to browse
 * listings (result 3) or to e-mail us.
 */
public class DoneDealActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_done_deal);

        // The id is read under the extras_done_message key; with no extra, the id defaults to 0.
        final Listing listing = ObjectRegistry.retrieve(getIntent().getLongExtra(
                getString(R.string.extras_done_message), 0), Listing.class);
        if (listing == null) {
            Logger.error("Can't receive data. Stop launch activity.");
            // finish alone does not end onCreate, so the return keeps the code below from reading
            // a null listing.
            finish();
            return;
        }

        ((TextView) findViewById(R.id.paid_price)).setText(getString(R.string.price_caption,
                listing.getPrice()));
        ((TextView) findViewById(R.id.listing_title)).setText(listing.getTitle());
        ((TextView) findViewById(R.id.listing_description)).setText(listing.getDescription());

        ((Button) findViewById(R.id.btn_done_deal_post)).setOnClickListener(
                new DoneDealPostListener(this));
        ((Button) findViewById(R.id.btn_done_deal_browse)).setOnClickListener(
                new DoneDealBrowseListener(this));
        ((Button) findViewById(R.id.btn_done_deal_email)).setOnClickListener(
                new SupportEmailListener(this));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView calls onContentChanged, so the fonts reach the inflated layout before
        // onCreate fills its views.
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }
}
