/*
 * Shows one offer against its listing and reveals the action panel that fits the offer's state,
 * the listing's state, whose offer it is, and whether the listing's time has passed. onCreate
 * reads the offer and listing from ObjectRegistry keys, then updateState fills the header and
 * records a state that onResume later reads to decide whether to start a refresh load. A completed
 * accept slide runs AcceptOfferTask. The public static accessors let code holding the activity
 * read its dialogs, slider, offer and listing, store messages, and trigger bindMessages or the
 * booyah screen. Result codes 2 to 5 carry menu navigation back to the caller.
 */
package com.bramenix.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.markupartist.android.widget.ActionBar;

import java.util.Date;

import unnamed.PayClickListener;
import unnamed.OfferMessageClickListener;
import unnamed.FontApplier;
import unnamed.CallClickListener;
import unnamed.Offer;
import unnamed.MessageAdapter;
import unnamed.OfferDetailLoadTask;
import unnamed.TimeFormatter;
import unnamed.DialogFactory;
import unnamed.SlideListener;
import unnamed.PaidMessageClickListener;
import unnamed.Logger;
import unnamed.Listing;
import unnamed.ObjectRegistry;
import unnamed.AcceptOfferTask;
import unnamed.SessionStore;
import unnamed.OfferMessage;
import unnamed.GestureController;
import unnamed.OfferAcceptedRunnable;
import unnamed.OfferCallListener;

public class OfferDetailActivity extends Activity implements SlideListener {
	
	/**
	 * STATE_UNSET remains when onCreate finishes early, and onResume treats it as "nothing to
	 * refresh"; the other values are set only by updateState.
	 */
	private final static int 
	STATE_UNSET = -1,
	
	STATE_ACCEPTED = 0,
	STATE_ACCEPTED_BY_OTHER = 1,
	STATE_EXPIRED = 2,
	STATE_ACCEPT_OFFER = 3,
	STATE_PENDING_DECISION = 4,
	STATE_COMPLETE = 5;
	
	/**
	 * onCreateDialog maps each of these ids to a DialogFactory dialog.
	 */
	public final static int
	DIALOG_INITIATING_CALL = 0,
	DIALOG_NO_CONNECTION = 1,
	DIALOG_FAIL_ACCEPT_OFFER = 2,
	DIALOG_FAIL_START_TRANSACTION = 3,
	DIALOG_FAIL_COMPLETE_PREPAID_OFFER = 4;	
	
	/**
	 * Request codes checked in onActivityResult to tell a payment result from a new-message result.
	 */
	public final static int REQUEST_PAY = 0;
	
	/**
	 * Results 2 to 5 that come back for this request are passed on to this screen's own caller,
	 * and the screen closes.
	 */
	public final static int REQUEST_NEW_MESSAGE = 1;
	
	/**
	 * 5 сек. задержка показа экрана booyah
	 */
	private final static long BOOYAH_DELAY_MS = 5000;
	
	private SessionStore session;
	
	/**
	 * Written by updateState and read only in onResume, which skips the refresh for STATE_UNSET
	 * and STATE_EXPIRED.
	 */
	private int state;
	
	/**
	 * Kept so that onResume does not start a second load while an earlier one is still running.
	 */
	private OfferDetailLoadTask refreshTask = null; //Принудительное обновление
	
	private ListView messageList;
	
	private TextView 
		taskHeader,
		taskDetails, 
		priceHeader,
		taskPrice, 
		taskExpire;
	
	private Button 
		callButton,
		messageButton,
		payButton;
	
	private ImageButton paidButton;
	
	private View 
		callLayout,
		acceptLayout,
		pendingLayout,
		expiredLayout, 
		acceptedLayout,
		payLayout;
	
	private TextView offerPrice, offerDate;
	
	private GestureController acceptSlider;
	
	private ProgressDialog loadingDialog;
	
	private ProgressDialog savingDialog;
	
	private DialogFactory dialogFactory;
	private ActionBar actionBar;
	
	private Listing listing;
	
	/**
	 * Оффер, из которого мы пришли.
	 */
	private Offer offer;
	
	/**
	 * Нас ли это оффер?
	 */
	private boolean isMyOffer;
	
	/**
	 * Null until setMessages stores an array; bindMessages then lists these after the offer's own
	 * message.
	 */
	private OfferMessage[] messages;
	
	private MessageAdapter messageAdapter;
	
	/**
	 * Если в процессе выяления booyah то блокируем
	 * обратные действия по кнопки BACK
	 */
	private boolean backEnabled = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.view_offer_detail);
		this.state = STATE_UNSET;
		this.session = new SessionStore(this);
		this.dialogFactory = new DialogFactory(this);
		// Both progress dialogs are built here, before any task can ask for them through
		// getLoadingDialog or getSavingDialog.
		this.loadingDialog = (ProgressDialog)this.dialogFactory.createLoadingDialog();
		this.savingDialog = (ProgressDialog)this.dialogFactory.createAcceptOfferDialog();

		if (savedInstanceState == null) {
			// A missing extra falls back to key 0; the null check below is what stops the screen
			// when no object comes back.
			this.offer = ObjectRegistry.retrieve(this.getIntent().getLongExtra(this.getString(R.string.extras_offer_detail_offer), 0), Offer.class);
			this.listing = ObjectRegistry.retrieve(this.getIntent().getLongExtra(this.getString(R.string.extras_offer_detail_listing), 0), Listing.class);
			this.isMyOffer = this.getIntent().getBooleanExtra(this.getString(R.string.extras_offer_detail_my_offer), false);
		} else {
			Logger.info("Restore data.");
			this.offer = ObjectRegistry.retrieve(savedInstanceState.getLong(this.getString(R.string.extras_offer_detail_offer), 0), Offer.class);
			this.listing = ObjectRegistry.retrieve(savedInstanceState.getLong(this.getString(R.string.extras_offer_detail_listing), 0), Listing.class);
			this.isMyOffer = savedInstanceState.getBoolean(this.getString(R.string.extras_offer_detail_my_offer), false);
		}
		
		// Finishing here leaves state at STATE_UNSET, so the onResume that follows does not start
		// a load with a null offer.
		if (this.offer == null || this.listing == null) {
			Logger.error("Can't receive data. Stop launch activity.");
			this.finish();
			return;
		}
		
		this.initActionBar();
		this.updateState();
	}
	
	private void initActionBar() {
		this.actionBar = (ActionBar)this.findViewById(R.id.actionbar);
		this.actionBar.setTitle(R.string.offer_detail);
	}
	
	/**
	 * The message button is wired in every case; only the call button depends on enableCall, and
	 * when it is false the button is hidden rather than left without a listener.
	 */
	private void setupCallLayout(Boolean enableCall) {
		this.callLayout = this.findViewById(R.id.layout_call_message);
		this.callLayout.setVisibility(View.VISIBLE);
		this.callButton = (Button)this.findViewById(R.id.btn_call);
		if (enableCall.booleanValue()) {
			this.callButton.setOnClickListener(new CallClickListener(this));
		} else {
			this.callButton.setVisibility(View.GONE);
		}
		
		this.messageButton = (Button) this.findViewById(R.id.btn_message);
		this.messageButton.setOnClickListener(new OfferMessageClickListener(this));
	}
	
	/**
	 * bindHeader runs first because several of the show methods overwrite the expiry text it sets;
	 * each branch then picks exactly one panel to reveal.
	 */
	private void updateState() {
		this.bindHeader();
		//Показ оффера
		if (this.isMyOffer) { 
			
			//Работа исполнительная закончена
			if (this.offer.getState().equals(this.getString(R.string.complete))) {
				this.state = STATE_COMPLETE;
				this.setupCallLayout(false);
				this.showPaidAfterComplete();
			//Наш оффер был выбран
			} else if (this.offer.getState().equals(this.getString(R.string.accepted))) { 
				this.state = STATE_ACCEPTED;	
				this.setupCallLayout(true);
				this.showAcceptedMessage();
			//Время истекло
			} else if (this.listing.getTime().before(TimeFormatter.toUtc(new Date()))) { 
				this.state = STATE_EXPIRED;
				this.showExpiredMessage();
			//Отправили а нас не обьрали
			} else if (this.isMyOffer) { 
				// The call button is hidden while the decision is pending, but the message button
				// stays usable.
				this.state = STATE_PENDING_DECISION;
				this.setupCallLayout(false);
				this.showPendingDecision();
			}
		} else {
			//Оффер как выполненый. Это уже потом, когда мы оплатили 
			if (this.listing.getState().equals(this.getString(R.string.complete))) {
				// Someone else's completed listing keeps the call button and adds the paid button.
				this.state = STATE_COMPLETE;
				this.setupCallLayout(true);
				this.showPaidButton();
			//Чужой оффер был принят
			} else if (this.listing.getState().equals(this.getString(R.string.accepted))) {
				this.state = STATE_ACCEPTED_BY_OTHER;
				this.setupCallLayout(true);
				this.showPayLayout();
			//Время ждать больше нечего 
			} else if (this.listing.getTime().before(TimeFormatter.toUtc(new Date()))) {
				// The expired branch reveals only the expired message and leaves the call and
				// message row untouched.
				this.state = STATE_EXPIRED;
				this.showExpiredMessage();
			//Простой офер, где можно выбрать как принять
			} else {
				// Reached when the listing is neither complete nor accepted and its time is still
				// ahead, so the viewer can accept by sliding.
				this.state = STATE_ACCEPT_OFFER;
				this.setupCallLayout(true);
				this.showAcceptLayout();
			}
		}	
	}
	
	/**
	 * The views are looked up again on every call, and the fields keep them so that later steps
	 * can change taskExpire.
	 */
	private void bindHeader() {
		this.taskHeader = (TextView) this.findViewById(R.id.text_task_header);
		this.taskDetails = (TextView) this.findViewById(R.id.text_task_details);
		this.priceHeader = (TextView) this.findViewById(R.id.label_price_header);
		this.taskPrice = (TextView) this.findViewById(R.id.text_task_price);
		this.taskExpire = (TextView) this.findViewById(R.id.text_task_expire);

		this.taskHeader.setText(this.listing.getTitle());
		this.taskDetails.setText(this.listing.getDescription());
		this.priceHeader.setText(R.string.your_price);
		this.taskPrice.setText(this.getString(R.string.price_caption, this.listing.getPrice()));
		this.taskExpire.setText(TimeFormatter.formatExpiry(this.listing.getTime(), this));
	}
	
	/**
	 * A fresh adapter is built on each call, so repeated refreshes replace the rows instead of
	 * adding to them. The first row is the offer's own message, marked as the viewer's by
	 * isMyOffer; each later row is marked by comparing its user id with the session's user id.
	 */
	private void bindMessages() {
		this.messageList = (ListView) this.findViewById(R.id.list_messages);
		this.messageAdapter = new MessageAdapter(this);
		this.messageAdapter.addMessage(
				this.isMyOffer, 
				TimeFormatter.formatDateTime(this.offer.getCreatedAt(), this), 
				this.offer.getMessage());
		if (this.messages != null) {
			for (OfferMessage msg : this.messages) {
				this.messageAdapter.addMessage(
						msg.getUserId().equals(this.session.getUserId()), 
						TimeFormatter.formatDateTime(msg.getUpdatedAt(), this), 
						msg.getBody());
			}
		}
		// A divider height of zero removes the gaps between message rows.
		this.messageList.setDividerHeight(0);
		this.messageList.setAdapter(this.messageAdapter);
		this.messageList.setVisibility(View.VISIBLE);
	}
	
	private void showAcceptLayout() {
		this.acceptLayout = this.findViewById(R.id.layout_accept);
		this.offerPrice = (TextView) this.findViewById(R.id.text_offer_price);
		this.offerDate = (TextView) this.findViewById(R.id.text_offer_date);
		this.acceptLayout.setVisibility(View.VISIBLE);
		// An offer price of 0 means the listing price applies; for example, an offer at 0 on a
		// listing priced 40 shows 40 in the caption.
		int price = this.offer.getPrice();
		if (price == 0) {
			price = this.listing.getPrice();
		}
		this.offerPrice.setText(this.getString(R.string.price_caption, price));
		// The creation date is formatted with the device's short date format from
		// DateFormat.getDateFormat.
		this.offerDate.setText(DateFormat.getDateFormat(this).format(this.offer.getCreatedAt()));
		// This activity is passed as the slider's SlideListener, so a completed slide calls onSwipe
		// below.
		this.acceptSlider = new GestureController(
				this.findViewById(R.id.image_accept_offer_button), 
				this.findViewById(R.id.layout_slide), 
				this);
	}
	
	private void showExpiredMessage() {
		this.expiredLayout = this.findViewById(R.id.layout_expired_message);
		this.expiredLayout.setVisibility(View.VISIBLE);
	}
	
	private void showAcceptedMessage() {
		// Replaces the expiry text set by bindHeader with the time the offer was made.
		this.taskExpire.setText(TimeFormatter.formatOffered(this.offer.getCreatedAt(), this));
		this.acceptedLayout = this.findViewById(R.id.layout_accepted_message);
		this.acceptedLayout.setVisibility(View.VISIBLE);
	}
	
	private void showBooyahLayout() {
		//использование BACK
		this.backEnabled = false;
		// Nothing in this class sets backEnabled back to true, so BACK stays blocked for as long
		// as this activity instance lives.
		this.findViewById(R.id.layout_booyah).setVisibility(View.VISIBLE);
		
		// Handler() with no argument posts to the thread that calls this method, so
		// OfferAcceptedRunnable runs on that thread after the delay.
		new Handler().postDelayed(new OfferAcceptedRunnable(this), BOOYAH_DELAY_MS);
	}
	
	private void showPendingDecision() {
		this.pendingLayout = this.findViewById(R.id.layout_pending_decision);
		this.pendingLayout.setVisibility(View.VISIBLE);
	}
	
	private void showPaidAfterComplete() {
		this.taskExpire.setText(TimeFormatter.formatOffered(this.offer.getCreatedAt(), this));
		this.paidButton = (ImageButton) this.findViewById(R.id.button_paid);
		this.paidButton.setVisibility(View.VISIBLE);
		this.paidButton.setOnClickListener(new PaidMessageClickListener(this));
	}
	
	private void showPaidButton() {
		this.paidButton = (ImageButton) this.findViewById(R.id.button_paid);
		this.paidButton.setVisibility(View.VISIBLE);
		this.paidButton.setOnClickListener(new PaidMessageClickListener(this));
	}
	
	private void showPayLayout() {
		// For a listing someone else has accepted, the expiry text shows the offer's accepted
		// time.
		this.taskExpire.setText(TimeFormatter.formatAccepted(this.offer.getAcceptedAt(), this));
		this.payLayout = this.findViewById(R.id.layout_pay);
		this.payLayout.setVisibility(View.VISIBLE);
		// Uses the same rule as showAcceptLayout: a price of 0 falls back to the listing price,
		// and the result is shown in the pay button's text.
		int price = this.offer.getPrice();
		if (price == 0)
			price = this.listing.getPrice();
		this.payButton = (Button) this.findViewById(R.id.btn_pay);
		this.payButton.setText(
				this.getString(R.string.pay_button_text, price));
		this.payButton.setOnClickListener(new PayClickListener(this));
	}
	
	@Override
	public void onBackPressed() {
		// When back is blocked the press is swallowed, because the super call is what would close
		// the screen.
		if (this.backEnabled) {
			super.onBackPressed();
		}
	}
	
	//Нажатие на слайдер
	@Override
	public void onSwipe(View view) {
		// The saving dialog is shown before the task starts, and the offer id is its only
		// argument.
		this.savingDialog.show();
		AcceptOfferTask task = new AcceptOfferTask(this);
		task.execute(this.offer.getId());
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// An id that no case matches returns null.
		Dialog dialog = null;

		switch (id) {
			case DIALOG_NO_CONNECTION:
				dialog = this.dialogFactory.createNoConnectionDialog();
				break;
			case DIALOG_FAIL_ACCEPT_OFFER:
				dialog = this.dialogFactory.createAcceptOfferErrorDialog();
				break;
			case DIALOG_FAIL_START_TRANSACTION:
				dialog = this.dialogFactory.createStartTransactionFailDialog();
				break;
			case DIALOG_FAIL_COMPLETE_PREPAID_OFFER:
				dialog = this.dialogFactory.createCompletePrepaidOfferFailDialog();
				break;
			case DIALOG_INITIATING_CALL:
				dialog = this.dialogFactory.createInitiatingCallDialog();
				// The dismiss listener is attached only to the call dialog, so OfferCallListener
				// runs when that dialog closes.
				dialog.setOnDismissListener(new OfferCallListener(this));
			default:
				break;
		}

		return dialog;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == REQUEST_PAY) && (resultCode == RESULT_OK)) {
			// Reports the payment to Google Analytics with an empty label and a value of -1.
			GoogleAnalyticsTracker.getInstance().trackEvent("OfferDetailViewController", "Payment Complete", "", -1);
			// Оплата прошла успешно!!!
			Intent result = new Intent();
			// The listing goes back into ObjectRegistry, and its new key travels in the result
			// under the same extra name the callers use.
			result.putExtra(
					this.getString(R.string.extras_offer_detail_listing),
					ObjectRegistry.store(listing));
			this.setResult(Activity.RESULT_OK, result);
			this.finish();
		} else if (requestCode == REQUEST_NEW_MESSAGE) {
			switch (resultCode) {
			// These codes match the ones onOptionsItemSelected sets, so a menu choice made on the
			// message screen is passed up through this screen as well.
			case 2:
			case 3:
			case 4:
			case 5:
				this.setResult(resultCode, data);
				this.finish();
				return;
			}
		}
		// Any other result goes to the default handling and leaves this screen open.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		// Home and activity share result 2; post is 3, browse 4 and logout 5. Each one finishes
		// the screen, so the caller decides where to go next.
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
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, so the first load for any non-expired state starts here,
		// and it runs again on every return to the screen.
		if ((this.state != STATE_UNSET) && (this.state != STATE_EXPIRED)) {
			// A task that has finished or was never started is replaced, because an AsyncTask can
			// be executed only once.
			if ((this.refreshTask == null) || (this.refreshTask.getStatus() != AsyncTask.Status.RUNNING)) {
				this.refreshTask = new OfferDetailLoadTask(this);
				this.refreshTask.execute(this.offer.getId());
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Offer and listing are stored in ObjectRegistry and only their keys go into the bundle;
		// onCreate reads those keys when it is given a saved state.
		outState.putLong(this.getString(R.string.extras_offer_detail_offer), ObjectRegistry.store(this.offer));
		outState.putLong(this.getString(R.string.extras_offer_detail_listing), ObjectRegistry.store(this.listing));
		outState.putBoolean(this.getString(R.string.extras_offer_detail_my_offer), this.isMyOffer);
	}
	
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Fonts are applied again after every content change, so views set by setContentView get
		// them too.
		FontApplier.applyFonts(this.getAssets(), (ViewGroup)this.getWindow().getDecorView());
	}
	
	
	//------------------- Геттеры и Сеттеры -------------------------
	
	public static ProgressDialog getSavingDialog(OfferDetailActivity activity) {
		return activity.savingDialog;
	}
	
	public static Listing getListing(OfferDetailActivity activity) {
		return activity.listing;
	}
	
	public static ProgressDialog getLoadingDialog(OfferDetailActivity activity) {
		return activity.loadingDialog;
	}
	
	public static GestureController getAcceptSlider(OfferDetailActivity activity) {
		return activity.acceptSlider;
	}
	
	public static Offer getOffer(OfferDetailActivity activity) {
		return activity.offer;
	}
	
	/**
	 * Returns the array it was given, so callers can assign and pass it on in one expression.
	 */
	public static OfferMessage[] setMessages(OfferDetailActivity activity, OfferMessage[] messages) {
		activity.messages = messages;
		return messages;
	}
	
	/**
	 * Rebuilds the message list from the offer and whatever messages were last stored with
	 * setMessages.
	 */
	public static void refreshMessages(OfferDetailActivity activity) {
		activity.bindMessages();
	}
	
	public static void showBooyah(OfferDetailActivity activity) {
		activity.showBooyahLayout();
	}
}
