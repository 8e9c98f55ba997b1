/*
 * Shows one listing's detail screen. The listing is looked up in ObjectRegistry by a long key:
 * from the launching intent on a fresh start, or from the saved state after recreation. If no
 * listing comes back, the activity finishes at once. With a listing, it sets the action bar title,
 * prepares a map image centred on the listing's location and runs ExistingOfferCheckTask. The
 * offer section is filled and made visible only in showOffer, and results go back to the caller
 * through setResult before finishing.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.bramenix.client.widget.MapImageView;

import unnamed.DialogFactory;
import unnamed.FinishOnDismissListener;
import unnamed.FontApplier;
import unnamed.Listing;
import unnamed.Logger;
import unnamed.MakeOfferClickListener;
import unnamed.ObjectRegistry;
import unnamed.ExistingOfferCheckTask;
import unnamed.TimeFormatter;
import unnamed.VerifiedClickListener;

public class ListingDetailActivity extends Activity {

    /**
     * Public dialog id; onCreateDialog maps it to the get-offers error dialog.
     */
    public static final int DIALOG_GET_OFFERS_ERROR = 0;

    /**
     * Request code that onActivityResult checks; a RESULT_OK under it is set once more as this
     * activity's result.
     */
    public static final int REQUEST_CODE_DECISION = 10;

    /**
     * Zoom level handed to MapImageView.prepareTask together with the listing's location.
     */
    private static final int MAP_ZOOM = 15;

    // data bound to UI components
    private Listing listing;

    /**
     * Built in onCreate with this activity and used by onCreateDialog.
     */
    private DialogFactory dialogs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_listing_detail);

        dialogs = new DialogFactory(this);

        // A null bundle means a fresh launch, so the key comes from the intent. After recreation
        // it comes from the key onSaveInstanceState wrote under the same extras name.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // If the extra is absent the default is used; a lookup that yields no listing is
            // caught by the null check below.
            long key = intent.getLongExtra(getString(R.string.extras_listing), 0L);
            listing = ObjectRegistry.retrieve(key, Listing.class);
        } else {
            Logger.info("Restore data.");
            long key = savedInstanceState.getLong(getString(R.string.extras_listing), 0L);
            listing = ObjectRegistry.retrieve(key, Listing.class);
        }

        // Without a listing nothing can be shown, so the activity finishes before any view is
        // bound and neither showMap nor the offer check runs.
        if (listing == null) {
            Logger.error("Can't receive data. Stop launch activity.");
            finish();
        } else {
            // update UI elements
            setupActionBar();
            showMap(listing.toAndroidLocation());
            // The task is started asynchronously; the offer section is populated only when
            // showOffer runs through triggerOffer.
            new ExistingOfferCheckTask(this).execute();
        }
    }
    
    private void setupActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setTitle(R.string.listing_detail);
    }

    /**
     * A null location leaves the map view untouched; otherwise the pin drawable marks the centre
     * and the map is prepared at MAP_ZOOM.
     */
    private void showMap(Location location) {
        if (location != null) {
            MapImageView map = (MapImageView) findViewById(R.id.map_image);
            map.setCenterDrawable(getResources().getDrawable(R.drawable.map_pin));
            map.prepareTask(location, MAP_ZOOM);
        }
    }

    /**
     * Static entry that lets code outside this class run the private showOffer on a given
     * activity.
     */
    public static void triggerOffer(ListingDetailActivity activity, boolean hasOffered) {
        activity.showOffer(hasOffered);
    }

    /**
     * With hasOffered true, the action button is disabled and relabelled as pending. With false,
     * it gets a MakeOfferClickListener. Nothing happens while listing is null.
     */
    private void showOffer(boolean hasOffered) {
        if (listing != null) {

            // bind UI component
            TextView header = (TextView) findViewById(R.id.text_task_header);
            TextView details = (TextView) findViewById(R.id.text_task_details);
            TextView priceHeader = (TextView) findViewById(R.id.label_price_header);
            TextView price = (TextView) findViewById(R.id.text_task_price);
            TextView time = (TextView) findViewById(R.id.text_task_expire);

            // populate UI components
            header.setText(listing.getTitle());
            details.setText(listing.getDescription());
            priceHeader.setText(R.string.their_price);
            price.setText(getString(R.string.price_caption, listing.getPrice()));
            time.setText(TimeFormatter.formatExpiry(listing.getTime(), this));

            // add handlers and listeners
            Button button = (Button) findViewById(R.id.btn_got_that);
            if (hasOffered) {
                button.setEnabled(false);
                button.setText(R.string.pending_decision);
            } else {
                button.setOnClickListener(new MakeOfferClickListener(this));
            }
            // The verified button is made visible and clickable only for prepaid listings;
            // otherwise its visibility stays as the layout sets it.
            showVerifiedButton(listing.isPrepaid());

            // show details
            findViewById(R.id.layout_offer_text).setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        }
    }

    private void showVerifiedButton(boolean prepaid) {
        Button button = (Button) findViewById(R.id.btn_verified);
        if (prepaid) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new VerifiedClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the started activity returns, its result code becomes this activity's result
        // and the activity finishes, so the outcome travels back to whoever started this screen.
        super.onActivityResult(requestCode, resultCode, data);

        // override result any way
        setResult(resultCode);
        finish();
        
        if (requestCode == REQUEST_CODE_DECISION) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after setContentView, so the fonts from the assets are applied
        // across the whole inflated view tree.
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // An id other than DIALOG_GET_OFFERS_ERROR returns null.
        Dialog dialog = null;
        switch (id) {
            case DIALOG_GET_OFFERS_ERROR:
                dialog = dialogs.createGetOffersErrorDialog();
                dialog.setOnDismissListener(new FinishOnDismissListener(this));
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
        // Each known menu item finishes this activity with its own fixed result code for the
        // caller to act on. Any other item goes to the default handling, whose return value is
        // passed on.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The listing is put back in ObjectRegistry and only its key is saved in the bundle;
        // onCreate reads it under the same extras name.
        long key = ObjectRegistry.store(listing);
        outState.putLong(getString(R.string.extras_listing), key);
    }

    /**
     * Static accessor for code outside this class; returns null if onCreate found no listing.
     */
    public static Listing getListing(ListingDetailActivity activity) {
        return activity.listing;
    }
}
