package com.bramenix.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.bramenix.client.widget.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityKind;
import unnamed.Offer;
import unnamed.MyListingsLoadTask;
import unnamed.DialogFactory;
import unnamed.ListingAdapter;
import unnamed.ListingItemClickListener;
import unnamed.BrowseClickListener;
import unnamed.MyOffersLoadTask;
import unnamed.ObjectRegistry;
import unnamed.OfferItemClickListener;
import unnamed.OfferListAdapter;
import unnamed.ListingsRefreshCallback;
import unnamed.OffersRefreshCallback;
import unnamed.PostListingClickListener;
import unnamed.OnRefreshListener;
import unnamed.OffersTabClickListener;
import unnamed.ListingsTabClickListener;
import unnamed.NetworkUtils;
import unnamed.Listing;
import unnamed.RunnableFactory;

/**
 * Shows the user's own listings and offers.
 */
public class MyActivity extends Activity {
    
    /** Indicates that the user selected the listings tab. */
    public static final int TAB_LISTINGS = 0;
    
    /** Indicates that the user selected the offers tab. */
    public static final int TAB_OFFERS = 1;
    
    /** Result codes of the done deal screen. */
    public static final int RESULT_POST = 2, RESULT_BROWSE = 3;
    
    // Request codes
    private static final int REQUEST_OFFERS_LIST = 12,
            REQUEST_OFFER_DETAIL = 13, REQUEST_DONE_DEAL = 14;
    
    /** Indicates if we need to refresh the pages. */
    public static boolean needsRefresh;
    
    /** Buttons to select a tab. */
    private Button listingsButton, offersButton;
    
    /** Lists of listings and offers made by the user. */
    private PullToRefreshListView listingsList, offersList;
    
    /** Adapters for the {@link ListView} components. */
    private ListingAdapter listingsAdapter;
    private OfferListAdapter offersAdapter;
    
    /** ViewFlipper for the different options. */
    private ViewFlipper flipper;
    
    /** No listings and no offers layouts. */
    private LinearLayout noListingsLayout, noOffersLayout;
    
    /** Dialog factory to create dialogs. */
    private DialogFactory dialogFactory;
    
    /** Progress dialog showed during background tasks. */
    private ProgressDialog progressDialog;
    
    /** Currently selected tab. */
    private int currentTab = TAB_LISTINGS;
    
    /** Timestamps for when the listings and offers were last refreshed. */
    private long lastListingsUpdate = 0;
    private long lastOffersUpdate = 0;
    
    /** Flag showed when tasks are running. */
    private AtomicBoolean busy;
    
    /** Date format to write the last update. */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            " dd/MM/yyyy hh:mm:a");
    
    /** Called when selecting a tab. */
    private final View.OnClickListener listingsTabClickListener = new ListingsTabClickListener(
            this), offersTabClickListener = new OffersTabClickListener(
            this);
    
    /** Called when the user clicks a listing/offer. */
    private final AdapterView.OnItemClickListener listingsItemClickListener = new ListingItemClickListener(
            this), offersItemClickListener = new OfferItemClickListener(this);
    
    /** Called when the user clicks no layouts. */
    private final View.OnClickListener noListingsClickListener = new PostListingClickListener(
            this), noOffersClickListener = new BrowseClickListener(this);
    
    /** Called when we need to refresh data. */
    private final OnRefreshListener listingsRefreshListener = new ListingsRefreshCallback(
            this), offersRefreshListener = new OffersRefreshCallback(this);
    
    /**
     * Shows the flipper child at the given index.
     * 
     * @param index
     *            Index of the child to show.
     **/
    public void showChild(int index) {
        flipper.setDisplayedChild(index);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Request to pick an offer for a listing
        if (requestCode == REQUEST_OFFERS_LIST) {
            // On RESULT_OK the returned intent must carry both registry ids; a missing extra falls
            // back to 0, and what retrieve returns for 0 depends on ObjectRegistry.
            if (resultCode == RESULT_OK) {
                
                // Open offer detail
                openOfferDetail(
                        ObjectRegistry
                                .retrieve(
                                        data.getLongExtra(
                                                getString(R.string.extras_offer_detail_offer),
                                                0), Offer.class),
                        ObjectRegistry
                                .retrieve(
                                        data.getLongExtra(
                                                getString(R.string.extras_offer_detail_listing),
                                                0), Listing.class), false);
            } else {
                // Any result other than RESULT_OK lands here, including RESULT_CANCELED (0) when
                // the user backs out; handleResultCode returns true for it, so backing out still
                // refreshes.
                if (handleResultCode(resultCode)) {
                    needsRefresh = true;
                }
            }
        // Request to open offer detail
        } else if (requestCode == REQUEST_OFFER_DETAIL) {
            
            // Handle result
            if (resultCode == RESULT_OK) {
                // The listing comes back through ObjectRegistry by id and is stored again under a
                // new id for the done deal screen.
                Listing listing = ObjectRegistry
                        .retrieve(
                                data.getLongExtra(
                                        getString(R.string.extras_offer_detail_listing),
                                        0), Listing.class);
                
                // User accepted a deal
                startActivityForResult(new Intent(this, DoneDealActivity.class)
                        .putExtra(getString(R.string.extras_done_message),
                                ObjectRegistry.store(listing)),
                        REQUEST_DONE_DEAL);
            } else {
                if (handleResultCode(resultCode)) {
                    needsRefresh = true;
                }
            }
        // Request from done deal activity
        } else if (requestCode == REQUEST_DONE_DEAL) {
            
            // Handle result
            if (resultCode == RESULT_POST) {
                ((HomeActivity) getParent()).selectTab(ActivityKind.Post);
            } else if (resultCode == RESULT_BROWSE) {
                ((HomeActivity) getParent()).selectTab(ActivityKind.Browse);
            } else {
                // The cast to HomeActivity above assumes this activity runs as a child of a
                // HomeActivity tab host; otherwise getParent() is null or another type and the
                // cast fails.
                if (handleResultCode(resultCode)) {
                    needsRefresh = true;
                }
            }
        }
    }
    
    /**
     * Handles the result code from the callback. Returns true if the code
     * was not handled here.
     */
    private boolean handleResultCode(int resultCode) {
        // Returns true for any code not listed, so the caller marks the pages for refresh. Codes
        // 3, 4 and 5 switch away or log out instead, so no refresh is wanted.
        boolean result = true;
        // 3, 4 and 5 match the values that NewMessageActivity passes to setResult for its post,
        // browse and logout menu items.
        switch (resultCode) {
        // Post
        case 3:
            ((HomeActivity) getParent()).selectTab(ActivityKind.Post);
            result = false;
            break;
        // Browse
        case 4:
            ((HomeActivity) getParent()).selectTab(ActivityKind.Browse);
            result = false;
            break;
        // Logout
        case 5:
            RunnableFactory.createRunnable(this).run();
            result = false;
            break;
        default:
            break;
        }
        return result;
    }

    /** Initializes the views. */
    private void initViews() {
        // Find views
        flipper = (ViewFlipper) findViewById(R.id.flipper_my_activity);
        listingsButton = (Button) findViewById(R.id.btn_my_listings);
        // Set listeners
        listingsButton.setOnClickListener(listingsTabClickListener);
        offersButton = (Button) findViewById(R.id.btn_my_offers);
        offersButton.setOnClickListener(offersTabClickListener);
        
        noListingsLayout = (LinearLayout) findViewById(R.id.no_listings_layout);
        noListingsLayout.setOnClickListener(noListingsClickListener);
        noOffersLayout = (LinearLayout) findViewById(R.id.no_offers_layout);
        noOffersLayout.setOnClickListener(noOffersClickListener);
        
        // Initialize listings list
        listingsList = (PullToRefreshListView) findViewById(R.id.listings_list);
        listingsList.setDivider(null);
        listingsList.setDividerHeight(0);
        // The adapters must already exist because they are attached here; onCreate creates them
        // before calling initViews.
        listingsList.setAdapter(listingsAdapter);
        listingsList.setOnItemClickListener(listingsItemClickListener);
        listingsList.setRefreshListener(listingsRefreshListener);
        
        // Initialize offers list
        offersList = (PullToRefreshListView) findViewById(R.id.offers_list);
        offersList.setDivider(null);
        offersList.setDividerHeight(0);
        offersList.setAdapter(offersAdapter);
        offersList.setOnItemClickListener(offersItemClickListener);
        offersList.setRefreshListener(offersRefreshListener);
    }
    
    /**
     * Opens the offer detail for the given parameters.
     * 
     */
    private void openOfferDetail(Offer offer, Listing listing,
            boolean isMyOffer) {
        
        // Create intent to open activity for result
        Intent intent = new Intent(this, OfferDetailActivity.class);
        intent.putExtra(getString(R.string.extras_offer_detail_offer),
                ObjectRegistry.store(offer));
        intent.putExtra(getString(R.string.extras_offer_detail_listing),
                ObjectRegistry.store(listing));
        intent.putExtra(getString(R.string.extras_offer_detail_my_offer),
                isMyOffer);
        startActivityForResult(intent, REQUEST_OFFER_DETAIL);
        // Set right after launching, so onResume reloads the data when this screen comes back,
        // whatever the detail screen returns.
        needsRefresh = true;
    }

    /**
     * Opens the offers activity page to select the offer.
     * 
     * @param listing
     *            Listing to get the offers for.
     * 
     */
    private void openOfferForListing(Listing listing) {
        // Listing has an accepted offer. Open the offer detail.
        if (listing.getAcceptedOffer() != null) {
            
            // Create intent to open activity for result
            Intent intent = new Intent(this, OfferDetailActivity.class);
            intent.putExtra(getString(R.string.extras_offer_detail_offer),
                    ObjectRegistry.store(listing.getAcceptedOffer()));
            intent.putExtra(getString(R.string.extras_offer_detail_listing),
                    ObjectRegistry.store(listing));
            startActivityForResult(intent, REQUEST_OFFER_DETAIL);
            
            // No accepted offer. Open the offers list.
        } else {
            Intent intent = new Intent(this, OffersListActivity.class);
            intent.putExtra(getString(R.string.extras_offers_list),
                    ObjectRegistry.store(listing));
            startActivityForResult(intent, REQUEST_OFFERS_LIST);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Initialize fields
        setContentView(R.layout.part_activity);
        // Static and shared by every instance, so the first onResume after creation always loads
        // data. Other screens can also set it to force a reload.
        needsRefresh = true;
        listingsAdapter = new ListingAdapter(this);
        offersAdapter = new OfferListAdapter(this);
        dialogFactory = new DialogFactory(this);
        progressDialog = (ProgressDialog) dialogFactory.createLoadingDialog();
        busy = new AtomicBoolean(false);
        
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Initialize/refresh listings/offers
        if (needsRefresh) {
            // Cleared before the connectivity check, so a failed offline attempt does not retry on
            // the next resume unless something sets the flag again.
            needsRefresh = false;
            
            // Must have network connection
            if (!NetworkUtils.isOnline(this)) {
                dialogFactory.createNoConnectionDialog().show();
                // No connection. Reset flipper.
                if (currentTab == TAB_LISTINGS) {
                    // Children 2 and 3 of the flipper are assumed to be the listings and offers
                    // placeholders for when there is no connection; the layout's child order must
                    // match.
                    showChild(2);
                } else if (currentTab == TAB_OFFERS) {
                    showChild(3);
                }
            } else {
                // The progress dialog is shown here, so the started task is expected to dismiss it
                // when it finishes.
                progressDialog.show();
                // Execute a task to fetch the listings if selected
                if (currentTab == TAB_LISTINGS) {
                    // Only the selected tab is loaded. The other tab keeps its old content until
                    // it is selected and refreshed.
                    new MyListingsLoadTask(this).execute();
                    // Execute a task to fetch the offers if selected
                } else if (currentTab == TAB_OFFERS) {
                    new MyOffersLoadTask(this).execute();
                }
            }
        }
    }
    
    /** Selects the given tab. Updates the buttons. */
    private void selectTab(int tab) {
        // Listings
        switch (tab) {
        case TAB_LISTINGS:
            listingsButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.listings_tab_sel));
            offersButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.offers_tab_desel));
            // currentTab changes only for the two known tab values; any other value leaves both
            // the buttons and the tab unchanged.
            currentTab = tab;
            break;
        
        // Offers
        case TAB_OFFERS:
            listingsButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.listings_tab_desel));
            offersButton.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.offers_tab_sel));
            currentTab = tab;
            break;
        default:
        }
    }
    
    // Accessors used by the listeners, adapters and tasks of this activity.
    
    public static long setLastListingsUpdate(MyActivity activity, long time) {
        activity.lastListingsUpdate = time;
        return time;
    }
    
    public static AtomicBoolean getBusy(MyActivity activity) {
        return activity.busy;
    }
    
    public static void selectTab(MyActivity activity, int tab) {
        activity.selectTab(tab);
    }
    
    public static void openOfferDetail(MyActivity activity,
            Offer offer, Listing listing, boolean isMyOffer) {
        activity.openOfferDetail(offer, listing, isMyOffer);
    }
    
    public static void openOfferForListing(MyActivity activity, Listing listing) {
        activity.openOfferForListing(listing);
    }
    
    public static long setLastOffersUpdate(MyActivity activity, long time) {
        activity.lastOffersUpdate = time;
        return time;
    }
    
    public static ProgressDialog getProgressDialog(MyActivity activity) {
        return activity.progressDialog;
    }
    
    public static ListingAdapter getListingsAdapter(MyActivity activity) {
        return activity.listingsAdapter;
    }
    
    public static OfferListAdapter getOffersAdapter(MyActivity activity) {
        return activity.offersAdapter;
    }
    
    /**
     * 0 means the listings have not been refreshed since this instance was created.
     */
    public static long getLastListingsUpdate(MyActivity activity) {
        return activity.lastListingsUpdate;
    }
    
    public static SimpleDateFormat getDateFormat(MyActivity activity) {
        return activity.dateFormat;
    }
    
    public static PullToRefreshListView getListingsList(MyActivity activity) {
        return activity.listingsList;
    }
    
    public static long getLastOffersUpdate(MyActivity activity) {
        return activity.lastOffersUpdate;
    }
    
    public static PullToRefreshListView getOffersList(MyActivity activity) {
        return activity.offersList;
    }
}
