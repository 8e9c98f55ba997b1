/*
 * Shows the confirmation screen after a listing is posted. The listing is fetched from
 * ObjectRegistry by the key in the launching intent, and two buttons get listeners for posting
 * another listing or viewing this one. Opening the offers list stores the given listing in the
 * registry again and passes that key to OffersListActivity.
 */
package com.bramenix.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.OpenPostListingListener;
import unnamed.ViewMyListingListener;

public class ListingPostedActivity extends Activity {

    private Listing listing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_listing_posted);
        
        Intent intent = getIntent();
        long key = intent.getLongExtra(getString(R.string.extras_listing), 0L);
        listing = ObjectRegistry.retrieve(key, Listing.class);

        setupButtons();
    }
    
    private void setupButtons() {
        Button postNewButton = (Button) findViewById(R.id.btn_post_new_listing);
        postNewButton.setOnClickListener(new OpenPostListingListener(this));

        Button viewListingButton = (Button) findViewById(R.id.btn_view_my_listing);
        viewListingButton.setOnClickListener(new ViewMyListingListener(this));
    }

    public static Listing getListing(ListingPostedActivity activity) {
        return activity.listing;
    }

    /**
     * Static entry that lets code outside this class open the offers list for a given listing.
     */
    public static void triggerOpenOffers(ListingPostedActivity activity, Listing listing) {
        activity.openOffersList(listing);
    }

    private void openOffersList(Listing listing) {
        Intent intent = new Intent(this, OffersListActivity.class);

        // Only a registry key travels in the intent, under the extras_offers_list name, which the
        // receiver must read.
        long key = ObjectRegistry.store(listing);
        intent.putExtra(getString(R.string.extras_offers_list), key);

        startActivity(intent);
    }
}
