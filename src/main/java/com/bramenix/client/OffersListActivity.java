/*
 * Shows a listing's header and the offers made on it. onCreate takes the listing from an
 * ObjectRegistry key, and bindListing fills the header, shows a loading dialog and starts
 * OffersListLoadTask with the listing id. Code holding the activity stores the loaded array
 * through setOffers and calls refreshOffers to build one row per offer, or a no-offers panel.
 * Results from the offer detail screen, including RESULT_OK and the menu codes 2 to 5, are passed
 * up to this screen's caller.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import unnamed.FontApplier;
import unnamed.Offer;
import unnamed.OfferSelectListener;
import unnamed.OfferRowAdapter;
import unnamed.TimeFormatter;
import unnamed.DialogFactory;
import unnamed.OffersListLoadTask;
import unnamed.OfferResponse;
import unnamed.Logger;
import unnamed.Listing;
import unnamed.ObjectRegistry;

public class OffersListActivity extends Activity {
	
	/**
	 * This code keeps this screen's detail results apart from other requests, and onActivityResult
	 * acts only on this one.
	 */
	public final static int REQUEST_OFFER_DETAIL = 11;
	
	/**
	 * Converts metres to miles; for example, 5000 m × 0.00062137119 ≈ 3.107, which rounds to 3.
	 */
	private final static double METERS_TO_MILES = 0.00062137119;
	
	private TextView priceHeader;


	private ListView offersList;
	
	private View noOffersLayout;
	
	private TextView tableHeader;
	
	private ProgressDialog loadingDialog;
	
	private DialogFactory dialogFactory;
	
	private Listing listing;

	/**
	 * Null until setOffers stores an array; bindOffers treats null the same as an empty array.
	 */
	private Offer[] offers = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_offers_list);
		this.dialogFactory = new DialogFactory(this);
		if (savedInstanceState == null) {
			this.listing = ObjectRegistry.retrieve(this.getIntent().getLongExtra(this.getString(R.string.extras_offers_list), 0), Listing.class);
		} else {
			Logger.info("Restore data.");
			this.listing = ObjectRegistry.retrieve(savedInstanceState.getLong(this.getString(R.string.extras_offers_list), 0), Listing.class);
		}
		
		if (this.listing == null) {
			Logger.error("Can't receive data. Stop launch activity.");
			this.finish();
			return;
		}
		
		this.initActionBar();
		this.bindListing();
	}
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.actionbar);
		actionBar.setTitle(R.string.listing_detail);
	}
	
	private void bindListing() {
		// The dialog is created here rather than in onCreate, so getLoadingDialog returns null
		// until the listing has been bound.
		this.loadingDialog = (ProgressDialog)this.dialogFactory. createGettingOffersDialog();
		TextView taskHeader = (TextView) this.findViewById(R.id.text_task_header);
		TextView taskDetails = (TextView) this.findViewById(R.id.text_task_details);
		this.priceHeader = (TextView) this.findViewById(R.id.label_price_header);
		TextView taskPrice = (TextView) this.findViewById(R.id.text_task_price);
		TextView taskExpire = (TextView) this.findViewById(R.id.text_task_expire);
		this.tableHeader = (TextView) this.findViewById(R.id.text_offer_list_table_header);
		this.noOffersLayout = this.findViewById(R.id.layout_no_offers);
		
		taskHeader.setText(this.listing.getTitle());
		taskDetails.setText(this.listing.getDescription());
		this.priceHeader.setText(R.string.your_price);
		taskPrice.setText(this.getString(R.string.price_caption, this.listing.getPrice()));
		taskExpire.setText(TimeFormatter.formatExpiry(this.listing.getTime(), this));
		this.loadingDialog.show();
		OffersListLoadTask task = new OffersListLoadTask(this);
		// The load runs in the background; the offers reach the screen only through setOffers and
		// refreshOffers.
		task.execute(this.listing.getId());
	}
	
	/**
	 * A new adapter is built each time, so a refresh replaces the rows instead of adding to them.
	 */
	private void bindOffers() {
		
		OfferRowAdapter adapter = new OfferRowAdapter(this);

		if (this.offers != null) {
			for (OfferResponse offer : this.offers) {
				String distance;
				// Distance is given only when both the listing and the offer have a location;
				// otherwise the row shows the "unknown" text.
				if ((this.listing.toAndroidLocation() != null) && (offer.toAndroidLocation() != null)) {
					distance = this.getString(
							R.string.distance_caption, 
							Math.round(this.listing.toAndroidLocation().distanceTo(offer.toAndroidLocation()) * METERS_TO_MILES));
				} else {
					distance = this.getString(R.string.unknown);
				}
				int price = offer.getPrice();
				// A price of 0 falls back to the listing price, as on the detail screen.
				if (price == 0) {
					price = this.listing.getPrice();
				}
				adapter.addItem(this.getString(R.string.price_caption, price), distance, offer.getMessage());
			}
		}
		
		// With no rows the list is never set up, so no item-click listener is attached.
		if (adapter.getCount() == 0) {
			this.noOffersLayout.setVisibility(View.VISIBLE);
		} else {
				
			this.offersList = (ListView) this.findViewById(R.id.list_offers);
			this.offersList.setDividerHeight(0);
			this.offersList.setAdapter(adapter);
			this.offersList.setVisibility(View.VISIBLE);
			this.offersList.setOnItemClickListener(new OfferSelectListener(this));
		}
		// The count header is updated in both cases, including zero.
		this.tableHeader.setText(this.formatOfferCount(adapter.getCount()));
	}
	
	private String formatOfferCount(int count) {
		Resources res = this.getResources();
		// getQuantityString picks the plural form that fits count, and String.format then puts the
		// number into it, so a count of 1 and a count of 5 can use different wording.
		String format = res.getQuantityString(R.plurals.offer_exp, count);
		return String.format(format, count);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both a completed payment and any menu code from 2 to 5 close this screen and pass the
		// code and data on unchanged.
		if (requestCode == REQUEST_OFFER_DETAIL) {
			switch (resultCode) {
				case RESULT_OK:
					this.setResult(RESULT_OK, data);
					this.finish();
					break;
				case 2:
				case 3:
				case 4:
				case 5:
					this.setResult(resultCode, data);
					this.finish();
					break;
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the listing's registry key is saved; the offers are loaded again, because
		// bindListing restarts the task.
		outState.putLong(this.getString(R.string.extras_offers_list), ObjectRegistry.store(this.listing));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
			case R.id.menu_home:
			case R.id.menu_activity:
				this.setResult(2);
				this.finish();
				break;
			case R.id.menu_post:
				this.setResult(3);
				this.finish();
				break;
			case R.id.menu_browse:
				this.setResult(4);
				this.finish();
				break;
			case R.id.menu_logout:
				this.setResult(5);
				this.finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		FontApplier.applyFonts(this.getAssets(), (ViewGroup)this.getWindow().getDecorView());
	}
	
	//------------- Геттеры / Сеттеры ----------------------------------------------
	public static Listing getListing(OffersListActivity activity) {
		return activity.listing;
	}
	
	public static ProgressDialog getLoadingDialog(OffersListActivity activity) {
		return activity.loadingDialog;
	}
	
	public static Offer[] getOffers(OffersListActivity activity) {
		return activity.offers;
	}
	
	public static Offer[] setOffers(OffersListActivity activity, Offer[] offers) {
		activity.offers = offers;
		return offers;
	}
	
	//Принудительно обновить список
	public static void refreshOffers(OffersListActivity activity) {
		// Rebuilds the rows from the array last stored with setOffers.
		activity.bindOffers();
	}
}
