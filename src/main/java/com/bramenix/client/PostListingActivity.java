/*
 * Runs a three-step listing form held in a ViewFlipper, followed by a summary page. The three
 * steps ask what is wanted, the price, and a time limit picked from a list. showStep brings the
 * tab buttons, soft keyboard and action-bar next action in line with the displayed child, and
 * isStepValid decides whether next is enabled. The public static methods let listener classes in
 * another package read private fields and call private methods. Twitter and Facebook sharing flags
 * live in SessionStore. onCreate must set session and timeOptionsHours before initViews, because
 * the time labels and the sharing toggles are built from them.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.markupartist.android.widget.ActionBar;
import com.bramenix.client.widget.PostStateButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.WantTabTouchListener;
import unnamed.FontApplier;
import unnamed.DialogFactory;
import unnamed.FormTextWatcher;
import unnamed.PayTabTouchListener;
import unnamed.FacebookShareClickListener;
import unnamed.LocationSource;
import unnamed.TwitterShareClickListener;
import unnamed.LocationProviderHolder;
import unnamed.TimeOptionClickListener;
import unnamed.SubmitClickListener;
import unnamed.SessionRefreshTask;
import unnamed.ViewState;
import unnamed.NeedByTabTouchListener;
import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.SessionStore;
import unnamed.PostNextAction;

public class PostListingActivity extends Activity {

    /**
     * Stores an hour count that getSelectedMinutes later converts, and returns the same value so a
     * caller can use it inline.
     */
    public static int setSelectedHours(PostListingActivity activity, int hours) {
        activity.selectedHours = hours;
        return hours;
    }

    /**
     * Order matters here. setupActionBar must run before showStep, which adds the next action to
     * actionBar. The two social buttons must be assigned before restoreSocialState sets their
     * backgrounds. showStep runs last so the first page shown is already in a consistent state.
     */
    private void initViews() {

        setupActionBar();

        progressDialog = (ProgressDialog) new DialogFactory(this).createPostingListingDialog();

        // One watcher is shared by the want and price fields. detailsEdit gets none because
        // isStepValid never reads it.
        final FormTextWatcher textWatcher = new FormTextWatcher(this);

        wantEdit = (EditText) findViewById(R.id.edit_i_want);
        wantEdit.addTextChangedListener(textWatcher);

        detailsEdit = (EditText) findViewById(R.id.edit_add_details);

        priceEdit = (EditText) findViewById(R.id.edit_price);
        priceEdit.addTextChangedListener(textWatcher);

        pickedTimeView = (TextView) findViewById(R.id.picked_time);

        timeList = (ListView) findViewById(R.id.list_pick_time);
        // buildTimeLabels emits one label per timeOptionsHours entry in the same order, so a list
        // position is also an index into that array.
        timeList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row_pick_time,
                buildTimeLabels()));
        timeList.setItemsCanFocus(false);
        timeList.setOnItemClickListener(new TimeOptionClickListener(this));

        wantView = (TextView) findViewById(R.id.i_want);
        descriptionView = (TextView) findViewById(R.id.i_want_description);
        payValueView = (TextView) findViewById(R.id.i_pay_value);
        timeValueView = (TextView) findViewById(R.id.i_want_it_within_value);

        flipper = (ViewFlipper) findViewById(R.id.flipper_post);

        wantButton = (PostStateButton) findViewById(R.id.btn_want);
        wantButton.setOnTouchListener(new WantTabTouchListener(this));

        payButton = (PostStateButton) findViewById(R.id.btn_pay);
        payButton.setOnTouchListener(new PayTabTouchListener(this));

        needByButton = (PostStateButton) findViewById(R.id.btn_need_it_by);
        needByButton.setOnTouchListener(new NeedByTabTouchListener(this));

        ((Button) findViewById(R.id.btn_post_listing)).setOnClickListener(new SubmitClickListener(this));

        twitterButton = (Button) findViewById(R.id.btn_twitter);
        twitterButton.setOnClickListener(new TwitterShareClickListener(this));

        facebookButton = (Button) findViewById(R.id.btn_facebook);
        facebookButton.setOnClickListener(new FacebookShareClickListener(this));

        restoreSocialState();

        // On first creation this is whatever child the flipper starts on, normally STEP_WANT.
        showStep(flipper.getDisplayedChild());
    }

    public static void openListingPostedFor(PostListingActivity activity, Listing listing) {
        activity.openListingPosted(listing);
    }

    public static void setTwitterSelectedFor(PostListingActivity activity, boolean selected) {
        activity.setTwitterSelected(selected);
    }

    /**
     * Passes the listing as the handle returned by ObjectRegistry.store under the extras_listing
     * key, the same way openListingPosted does.
     */
    private void openAuthorizeCard(Listing listing) {
        Intent intent = new Intent(this, AuthorizeCardActivity.class);
        intent.putExtra(getString(R.string.extras_listing), ObjectRegistry.store(listing));
        startActivity(intent);
    }

    /**
     * When selected, a fixed selected drawable is shown; otherwise the button gets its normal
     * state-list drawable back.
     */
    private void setTwitterSelected(boolean selected) {
        twitterButton.setBackgroundDrawable(getResources().getDrawable(
                selected ? R.drawable.twitter_button_selected : R.drawable.btn_states_twitter));
    }

    /**
     * Step rules are as follows. For want, the trimmed text needs at least MIN_WANT_LENGTH
     * characters, so "  ab " trims to 2 and fails. For pay, the text must be non-empty, non-zero
     * and no more than MAX_PRICE. For need-by, a time must have been written into pickedTimeView.
     * Any other step value, including STEP_DONE, returns false.
     */
    private boolean isStepValid(int step) {

        boolean result = false;

        switch (step) {
            case STEP_WANT: {
                if (wantEdit.getText().toString().trim().length() < MIN_WANT_LENGTH) {
                    result = false;
                } else {
                    result = true;
                }
            } break;

            case STEP_PAY: {
                if (priceEdit.getText().length() == 0) {
                    result = false;
                } else if (Integer.valueOf(priceEdit.getText().toString()) == 0) {
                    result = false;
                } else if (Integer.valueOf(priceEdit.getText().toString()) > MAX_PRICE) {
                    result = false;
                    // The check itself shows this dialog. Every call with an over-limit price,
                    // including the one showStep makes, raises it again.
                    new DialogFactory(this).createBigPriceDialog().show();
                } else {
                    result = true;
                }
            } break;

            case STEP_NEED_BY: {
                if (pickedTimeView.getText().length() == 0) {
                    result = false;
                } else {
                    result = true;
                }
            } break;
        }

        return result;
    }

    public static int[] getTimeOptions(PostListingActivity activity) {
        return activity.timeOptionsHours;
    }

    public static ListView getTimeList(PostListingActivity activity) {
        return activity.timeList;
    }

    /**
     * Adds the next action to the action bar and caches its view at index 0 as nextButton, which
     * showStep enables or disables.
     */
    private void addNextAction() {
        actionBar.addAction(new PostNextAction(this));
        // The next action is cached as action index 0, and STEP_DONE removes index 0. Both rely on
        // it being the bar's only action.
        nextButton = (ImageView) actionBar.getActionView(0);
    }

    /**
     * For each form step, the tab states are set, the keyboard is shown or hidden, the next action
     * is added if the bar is empty, and next is enabled only when that step validates. For
     * example, on STEP_PAY with price "0", next is disabled. STEP_DONE marks all three tabs
     * completed, drops the next action and copies the inputs into the summary views.
     */
    private void showStep(int displayedStep) {

        switch (displayedStep) {
            case STEP_WANT: {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(wantEdit, 0);
                wantButton.setState(ViewState.Default);
                needByButton.setState(ViewState.Default);
                payButton.setState(ViewState.Default);
                // nextButton is only set by addNextAction, so this check must run before nextButton
                // is used below.
                if (actionBar.getActionCount() == 0) {
                    addNextAction();
                }
                nextButton.setEnabled(isStepValid(displayedStep));
            } break;

            case STEP_PAY: {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(priceEdit, 0);
                wantButton.setState(ViewState.Completed);
                needByButton.setState(ViewState.Default);
                payButton.setState(ViewState.Selected);
                if (actionBar.getActionCount() == 0) {
                    addNextAction();
                }
                nextButton.setEnabled(isStepValid(displayedStep));
            } break;

            case STEP_NEED_BY: {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Any view's window token hides the keyboard for the whole window; the price field
                // is simply the one the previous step focused.
                imm.hideSoftInputFromWindow(priceEdit.getWindowToken(), 0);
                wantButton.setState(ViewState.Completed);
                payButton.setState(ViewState.Completed);
                needByButton.setState(ViewState.Selected);
                if (actionBar.getActionCount() == 0) {
                    addNextAction();
                }
                nextButton.setEnabled(isStepValid(displayedStep));
            } break;

            case STEP_DONE: {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(priceEdit.getWindowToken(), 0);

                wantButton.setState(ViewState.Completed);
                payButton.setState(ViewState.Completed);
                needByButton.setState(ViewState.Completed);

                // Removing the action leaves the count at 0, so going back to an earlier step
                // makes showStep add the next action again.
                if (actionBar.getActionCount() != 0) {
                    actionBar.removeActionAt(0);
                }

                fillSummary();
            } break;
        }
    }

    public static void setFacebookSelectedFor(PostListingActivity activity, boolean selected) {
        activity.setFacebookSelected(selected);
    }

    private void openListingPosted(Listing listing) {
        final Intent intent = new Intent(this, ListingPostedActivity.class);
        intent.putExtra(getString(R.string.extras_listing), ObjectRegistry.store(listing));
        startActivity(intent);
    }

    private void setFacebookSelected(boolean selected) {
        facebookButton.setBackgroundDrawable(getResources().getDrawable(
                selected ? R.drawable.facebook_button_selected : R.drawable.btn_states_facebook));
    }

    public static boolean checkStepValid(PostListingActivity activity, int step) {
        return activity.isStepValid(step);
    }

    private void setupActionBar() {
        actionBar = (ActionBar) findViewById(R.id.actionbar_post);
        actionBar.setTitle(R.string.post_listing);
    }

    public static TextView getPickedTimeView(PostListingActivity activity) {
        return activity.pickedTimeView;
    }

    public static void showStepFor(PostListingActivity activity, int step) {
        activity.showStep(step);
    }

    public static ViewFlipper getFlipper(PostListingActivity activity) {
        return activity.flipper;
    }

    /**
     * A sharing flag is forced off when its token is missing, so a toggle never shows as on
     * without a token. The buttons then mirror the stored flags.
     */
    private void restoreSocialState() {
        if (!session.hasTwitterToken()) {
            session.setTwitterSharing(false);
        }
        if (!session.hasFacebookToken()) {
            session.setFacebookSharing(false);
        }

        setTwitterSelected(session.isTwitterSharing());
        setFacebookSelected(session.isFacebookSharing());
    }

    public static ImageView getNextButton(PostListingActivity activity) {
        return activity.nextButton;
    }

    /**
     * Copies the form into the summary page. The price is prefixed with the currency string, so
     * "25" becomes that string followed by "25".
     */
    private void fillSummary() {
        wantView.setText(wantEdit.getText().toString());
        descriptionView.setText(detailsEdit.getText().toString());
        payValueView.setText(getString(R.string.currency) + priceEdit.getText().toString());
        timeValueView.setText(pickedTimeView.getText());
    }

    /**
     * selectedHours is an hour count, e.g. 3 gives 180 minutes.
     */
    private int getSelectedMinutes() {
        return selectedHours * MINUTES_PER_HOUR;
    }

    public static PostStateButton getNeedByButton(PostListingActivity activity) {
        return activity.needByButton;
    }

    public static PostStateButton getPayButton(PostListingActivity activity) {
        return activity.payButton;
    }

    /**
     * Entries above HOURS_PER_DAY become whole days by integer division, so 72 gives a 3-day
     * label. An entry of exactly 24 is not above the limit and gets the hours plural with 24. Each
     * label is formatted from the plural resource chosen by the same count it displays.
     */
    private String[] buildTimeLabels() {

        final List<String> arrayList = new ArrayList<String>();
        for (int time : timeOptionsHours) {
            if (time > HOURS_PER_DAY) {
                final int days = time / HOURS_PER_DAY; 
                arrayList.add(String.format(
                        getResources().getQuantityString(R.plurals.days_caption, days), days));
            } else {
                arrayList.add(String.format(
                        getResources().getQuantityString(R.plurals.full_hours_caption, time), time));
            }
        }

        return arrayList.toArray(new String[arrayList.size()]);
    }

    public static PostStateButton getWantButton(PostListingActivity activity) {
        return activity.wantButton;
    }

    public static LocationSource getLocationSource(PostListingActivity activity) {
        return activity.locationSource;
    }

    public static ProgressDialog getProgressDialog(PostListingActivity activity) {
        return activity.progressDialog;
    }

    public static EditText getPriceEdit(PostListingActivity activity) {
        return activity.priceEdit;
    }

    public static TextView getDescriptionView(PostListingActivity activity) {
        return activity.descriptionView;
    }

    public static TextView getWantView(PostListingActivity activity) {
        return activity.wantView;
    }

    public static int readSelectedMinutes(PostListingActivity activity) {
        return activity.getSelectedMinutes();
    }

    public static SessionStore getSession(PostListingActivity activity) {
        return activity.session;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FACEBOOK: {
                if (resultCode == RESULT_OK) {
                    session.setFacebookSharing(true);
                    setFacebookSelected(true);
                    new SessionRefreshTask(this).execute(new String[] { 
                            session.loadUser().getEmail(), session.loadPassword() });
                }
            } break;

            case REQUEST_TWITTER: {
                if (resultCode == RESULT_OK) {
                    session.setTwitterSharing(true);
                    setTwitterSelected(true);
                    new SessionRefreshTask(this).execute(new String[] { 
                            session.loadUser().getEmail(), session.loadPassword() });
                }
            } break;

            default: {
            } break;
        }
    }

    @Override
    public void onBackPressed() {

        if (flipper.getDisplayedChild() == STEP_WANT) {
            super.onBackPressed();
        } else {
            flipper.showPrevious();
            showStep(flipper.getDisplayedChild());
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        FontApplier.applyFonts(getAssets(), (ViewGroup) getWindow().getDecorView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_post_listing);

        session = new SessionStore(this);

        timeOptionsHours = getResources().getIntArray(R.array.time_array);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean result;

        switch (item.getItemId()) {

            case R.id.menu_activity:
                result = true;
                finish();
                break;

            case R.id.menu_logout:
                result = true;
                setResult(5);
                finish();
                break;

            case R.id.menu_browse:
                result = true;
                setResult(4);
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationProviderHolder.release();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_home).setEnabled(false);
        menu.findItem(R.id.menu_post).setEnabled(false);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.locationSource = LocationProviderHolder.acquire(this);
    }

    /**
     * The step values double as flipper child indices, since showStep and onBackPressed pass
     * getDisplayedChild straight through.
     */
    public static final int STEP_WANT = 0;
    public static final int STEP_PAY = 1;
    public static final int STEP_NEED_BY = 2;
    private static final int STEP_DONE = 3;

    private static final int MIN_WANT_LENGTH = 3;

    /**
     * Both request codes are matched in onActivityResult to decide which sharing flag to turn on.
     */
    public static final int REQUEST_FACEBOOK = 1;

    public static final int REQUEST_TWITTER = 2;

    /**
     * The limit is inclusive: 1999 passes and 2000 fails, which also shows the big-price dialog.
     */
    private static final int MAX_PRICE = 1999;

    private static final int MINUTES_PER_HOUR = 60;

    private static final int HOURS_PER_DAY = 24;

    private ActionBar actionBar;
    private ViewFlipper flipper;
    private PostStateButton wantButton;
    private PostStateButton payButton;
    private PostStateButton needByButton;

    private EditText wantEdit;
    private EditText detailsEdit;
    private EditText priceEdit;
    private TextView pickedTimeView;
    private ListView timeList;
    /**
     * Hour counts read from the time_array resource in onCreate; the list labels and
     * getTimeOptions both use this array.
     */
    private int[] timeOptionsHours;
    private TextView wantView;
    private TextView descriptionView;
    private TextView payValueView;
    private TextView timeValueView;
    
    private LocationSource locationSource;
    private Button twitterButton;
    private Button facebookButton;

    /**
     * Holds hours (see getSelectedMinutes); set from outside through setSelectedHours.
     */
    private int selectedHours = 0;
    private ProgressDialog progressDialog;
    private SessionStore session;
    /**
     * Stays null until addNextAction runs, which showStep triggers for every form step.
     */
    private ImageView nextButton;
}
