package com.bramenix.client;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.bramenix.client.location.GeoLocation;
import com.bramenix.client.widget.PullToRefreshListView;

import java.text.SimpleDateFormat;

import unnamed.ActivityKind;
import unnamed.AnnotationViewHolder;
import unnamed.BrowseItemClickListener;
import unnamed.BrowseLoadTask;
import unnamed.SortOrderClickListener;
import unnamed.MapTouchResetRunnable;
import unnamed.BrowseRetryListener;
import unnamed.BrowseSearchListener;
import unnamed.BrowseTouchListener;
import unnamed.DialogFactory;
import unnamed.FontApplier;
import unnamed.Listing;
import unnamed.BrowseListingAdapter;
import unnamed.ListingFilter;
import unnamed.ListingOverlay;
import unnamed.ListingQuery;
import unnamed.LocationProviderHolder;
import unnamed.LocationSource;
import unnamed.MapListener;
import unnamed.MapTabClickListener;
import unnamed.MyLocationClickListener;
import unnamed.ObjectRegistry;
import unnamed.OnRefreshListener;
import unnamed.RunnableFactory;
import unnamed.SortOrder;

/**
 * Browses the listings around the user: a list sorted by distance, time or price, narrowed by a
 * search, and a map with a pin per listing. The flipper children are 0 the empty results list,
 * 1 the listings list and 2 the map page.
 */
public class BrowseActivity extends MapActivity implements MapListener,
        TextView.OnEditorActionListener {

    /** Request code of the listing detail, as ListingDetailClickListener also uses it. */
    public static final int REQUEST_LISTING_DETAIL = 11;

    private ViewFlipper flipper;

    /** The listings list and the empty results list. */
    private PullToRefreshListView listingList, emptyList;

    private BrowseListingAdapter listAdapter;

    private EditText searchEdit;

    /** Segment buttons: three sort orders and the map. */
    private Button nearbyButton, timeButton, priceButton, mapButton;

    private MapView mapView;

    /** Pins of the listings around the map centre; made once a location is known. */
    private ListingOverlay listingOverlay;

    private MyLocationOverlay myLocationOverlay;

    /** Popup of the pin tapped on the map. */
    private AnnotationViewHolder annotation;

    private ProgressDialog progressDialog;

    private LocationSource locationProvider;

    /**
     * Distance matches the segment selected in initViews and the query of the first load.
     */
    private SortOrder sortOrder = SortOrder.Distance;

    /** Time of the last load, in milliseconds. */
    private long lastLoadTime;

    /** Move events of the current touch on the empty results list. */
    private int touchMoveCount;

    /** Date format to write the last update. */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(" dd/MM/yyyy hh:mm:a");

    /** Reloads with the current sort order and search query. */
    private final OnRefreshListener searchListener = new BrowseSearchListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.part_browse);

        // Made before initViews, which sets it on the listings list.
        listAdapter = new BrowseListingAdapter(this);
        progressDialog = (ProgressDialog) new DialogFactory(this).createLoadingDialog();

        // The order matters: initViews reads fields already set above, and updateSegmentButtons
        // inside it needs all four buttons found first.
        initViews();
    }

    /** Finds the views and sets their listeners. */
    private void initViews() {
        flipper = (ViewFlipper) findViewById(R.id.flipper_browse);
        searchEdit = (EditText) findViewById(R.id.edit_browse_search);
        searchEdit.setOnEditorActionListener(this);

        nearbyButton = (Button) findViewById(R.id.btn_browse_nearby);
        nearbyButton.setOnClickListener(new SortOrderClickListener(this, SortOrder.Distance));
        timeButton = (Button) findViewById(R.id.btn_browse_time);
        timeButton.setOnClickListener(new SortOrderClickListener(this, SortOrder.Time));
        priceButton = (Button) findViewById(R.id.btn_browse_price);
        priceButton.setOnClickListener(new SortOrderClickListener(this, SortOrder.Price));
        mapButton = (Button) findViewById(R.id.btn_browse_map);
        mapButton.setOnClickListener(new MapTabClickListener(this));
        // A null filter leaves the map button unselected.
        updateSegmentButtons(null, sortOrder);

        // The empty results list has one row saying so; a tap on it opens the posting flow.
        emptyList = (PullToRefreshListView) findViewById(R.id.browse_empty_list);
        emptyList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new String[] { getString(R.string.browse_no_listings) }));
        emptyList.setOnTouchListener(new BrowseTouchListener(this));
        emptyList.setRefreshListener(new BrowseRetryListener(this));

        listingList = (PullToRefreshListView) findViewById(R.id.browse_list);
        listingList.setAdapter(listAdapter);
        listingList.setOnItemClickListener(new BrowseItemClickListener(this));
        listingList.setRefreshListener(searchListener);

        mapView = (MapView) findViewById(R.id.browse_map);
        // Added once here; it follows the location only between onResume and onPause.
        myLocationOverlay = new MyLocationOverlay(this, mapView);
        mapView.getOverlays().add(myLocationOverlay);
        annotation = new AnnotationViewHolder(this, findViewById(R.id.browse_annotation));
        ((Button) findViewById(R.id.btn_my_location)).setOnClickListener(
                new MyLocationClickListener(this));
    }

    /**
     * Marks the segment button of the given sort order, or the map button for the Map filter.
     */
    public void updateSegmentButtons(ListingFilter filter, SortOrder order) {
        nearbyButton.setSelected(order == SortOrder.Distance);
        timeButton.setSelected(order == SortOrder.Time);
        priceButton.setSelected(order == SortOrder.Price);
        mapButton.setSelected(filter == ListingFilter.Map);
    }

    /** The keyboard's search action runs the search. */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other editor actions return false so the text field keeps its default handling.
        final boolean search = actionId == EditorInfo.IME_ACTION_SEARCH;
        if (search) {
            progressDialog.show();
            searchListener.onRefresh();
        }
        return search;
    }

    @Override
    public void onListingTapped(Listing listing, GeoPoint point) {
        // A null second argument makes toPixels return a new Point.
        annotation.show(listing, mapView.getProjection().toPixels(point, null));
    }

    @Override
    public void onMapTouch(MotionEvent event) {
        // Any touch on the map hides the pin popup.
        annotation.hide();
    }

    @Override
    protected boolean isRouteDisplayed() {
        // MapActivity requires this; no route is drawn here.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The listing detail returns the menu choice: 6 home or 2 activity, 3 post, 4 browse (we
        // are there), 5 logout.
        if (requestCode == REQUEST_LISTING_DETAIL) {
            // 4 (browse) falls to default because this screen is already Browse.
            switch (resultCode) {
            case 2:
            case 6:
                ((HomeActivity) getParent()).selectTab(ActivityKind.Activity);
                break;
            case 3:
                ((HomeActivity) getParent()).selectTab(ActivityKind.Post);
                break;
            case 5:
                RunnableFactory.createRunnable(this).run();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired on every resume and released in onPause, so the two calls stay paired.
        locationProvider = LocationProviderHolder.acquire(this);
        myLocationOverlay.enableMyLocation();

        // The first load waits for a location. The map is centred there before its overlay loads
        // the listings around the map centre.
        final Location location = locationProvider.getLocation();
        // A null overlay means the first load has not run. A null location skips it until a later
        // resume has one.
        if (listingOverlay == null && location != null) {
            mapView.getController().setCenter(new GeoLocation(location).toGeoPoint());
            listingOverlay = new ListingOverlay(getResources().getDrawable(R.drawable.map_pin), mapView);
            listingOverlay.setListener(this);
            mapView.getOverlays().add(listingOverlay);
            progressDialog.show();
            loadListings(this, new ListingQuery(location, sortOrder, null, null));
        } else if (listingOverlay != null) {
            // A touch cut off by leaving the screen must not keep the map from reloading.
            new MapTouchResetRunnable(this).run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop while the screen is paused and restart in onResume.
        myLocationOverlay.disableMyLocation();
        LocationProviderHolder.release();
    }

    // Accessors used by the listeners, adapters and tasks of this activity.

    public static void loadListings(BrowseActivity activity, ListingQuery query) {
        // A new task every time, since an AsyncTask can execute only once.
        new BrowseLoadTask(activity).execute(query);
    }

    public static void openListingDetail(BrowseActivity activity, Listing listing) {
        final Intent intent = new Intent(activity, ListingDetailActivity.class);
        intent.putExtra(activity.getString(R.string.extras_listing), ObjectRegistry.store(listing));
        // Started for a result so that onActivityResult gets the menu choice under
        // REQUEST_LISTING_DETAIL.
        activity.startActivityForResult(intent, REQUEST_LISTING_DETAIL);
    }

    /**
     * Pages: 0 empty results list, 1 listings list, 2 map.
     */
    public static void setFlipperPage(BrowseActivity activity, int page) {
        activity.flipper.setDisplayedChild(page);
    }

    public static ProgressDialog getProgressDialog(BrowseActivity activity) {
        return activity.progressDialog;
    }

    public static BrowseListingAdapter getListAdapter(BrowseActivity activity) {
        return activity.listAdapter;
    }

    /**
     * Returns the time it was given, so a caller can use the value in the same expression.
     */
    public static long setLastLoadTime(BrowseActivity activity, long time) {
        activity.lastLoadTime = time;
        return time;
    }

    public static long getLastLoadTime(BrowseActivity activity) {
        return activity.lastLoadTime;
    }

    public static PullToRefreshListView getListingList(BrowseActivity activity) {
        return activity.listingList;
    }

    public static PullToRefreshListView getEmptyList(BrowseActivity activity) {
        return activity.emptyList;
    }

    public static SimpleDateFormat getDateFormat(BrowseActivity activity) {
        return activity.dateFormat;
    }

    public static SortOrder setSortOrder(BrowseActivity activity, SortOrder order) {
        activity.sortOrder = order;
        return order;
    }

    public static SortOrder getSortOrder(BrowseActivity activity) {
        return activity.sortOrder;
    }

    public static LocationSource getLocationProvider(BrowseActivity activity) {
        return activity.locationProvider;
    }

    public static String getSearchQuery(BrowseActivity activity) {
        // The field's text, possibly empty, and never null.
        return activity.searchEdit.getText().toString();
    }

    public static ListingOverlay getListingOverlay(BrowseActivity activity) {
        return activity.listingOverlay;
    }

    public static MyLocationOverlay getMyLocationOverlay(BrowseActivity activity) {
        return activity.myLocationOverlay;
    }

    public static MapView getMapView(BrowseActivity activity) {
        return activity.mapView;
    }

    public static int getTouchMoveCount(BrowseActivity activity) {
        return activity.touchMoveCount;
    }

    public static int setTouchMoveCount(BrowseActivity activity, int touchMoveCount) {
        activity.touchMoveCount = touchMoveCount;
        return touchMoveCount;
    }

    public static int countTouchMove(BrowseActivity activity) {
        // Post-increment: returns the count before this move, so the first call gives 0.
        return activity.touchMoveCount++;
    }
}
