/*
 * Shows a listing's price, title and description on a paid-message screen, taking the listing from
 * the ObjectRegistry key in the launching intent; clicks on the back button go to
 * PaidMessageCloseListener.
 */
package com.bramenix.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import unnamed.PaidMessageCloseListener;
import unnamed.FontApplier;
import unnamed.Listing;
import unnamed.Logger;
import unnamed.ObjectRegistry;

public class PaidMessageActivity extends Activity {
	private Listing listing;
	private Button backButton;
	private TextView paidPrice;
	private TextView listingTitle;
	private TextView listingDescription;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_paid_message);
		// The key always comes from the intent, even when a saved state exists, because this
		// screen puts nothing in its bundle.
		this.listing = ObjectRegistry.retrieve(this.getIntent().getLongExtra(this.getString(R.string.extras_paid_message), 0), Listing.class);
		
		// A missing or already taken registry key gives no listing, as when the screen is made
		// again after a turn; there is nothing to show then.
		if (this.listing == null) {
			Logger.error("Can't receive data. Stop launch activity.");
			this.finish();
			return;
		}
		
		this.bindViews();
	}
	
	/**
	 * Runs only after the listing has been found, so each text below can read it without a null
	 * check.
	 */
	private void bindViews() {
		this.backButton = (Button) this.findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(new PaidMessageCloseListener(this));
		this.paidPrice = (TextView) this.findViewById(R.id.paid_price);
		this.listingTitle = (TextView) this.findViewById(R.id.listing_title);
		this.listingDescription = (TextView) this.findViewById(R.id.listing_description);
		
		// Shows the listing's own price in the same caption format the other screens use.
		this.paidPrice.setText(this.getString(R.string.price_caption, listing.getPrice()));
		this.listingTitle.setText(listing.getTitle());
		this.listingDescription.setText(listing.getDescription());
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Applying fonts here also covers the views loaded by setContentView in onCreate.
		FontApplier.applyFonts(this.getAssets(), (ViewGroup)this.getWindow().getDecorView());
	}

}
