/*
 * Fills one list row view from a Listing. Child views are looked up on first use and cached, so
 * each lookup runs once per holder. bind sets the title and description, then picks a layout by
 * the listing's state string: complete shows the paid layout, accepted shows the pay-now layout,
 * and any other state is treated as pending. Every branch sets the visibility of all three
 * layouts, so a reused row never keeps the layout of a previous listing.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramenix.client.R;

import java.util.Date;

/** Hook to replace elements in a view with a listing instance's attributes */
public class ListingRowHolder {
	/**
	 * Root of the row; every child lookup searches below this view.
	 */
	private final View view;

	/**
	 * These fields start null and are filled by their getters, so read them only through the
	 * getters.
	 */
	private TextView titleView;
	private TextView descriptionView;
	private TextView statusView;
	private TextView priceView;
	private TextView expireView;
	private TextView payNowPriceView;
	private TextView paidPriceView;
	private RelativeLayout listingLayout;
	private RelativeLayout payNowLayout;
	private RelativeLayout paidLayout;

	public ListingRowHolder(View view) {
		this.view = view;
	}

	/**
	 * Looks the title up once and then reuses it; each getter below follows the same pattern for
	 * its own id.
	 */
	private TextView getTitleView() {
		if (titleView == null)
			titleView = ((TextView) view.findViewById(R.id.listing_title));
		return titleView;
	}

	private TextView getDescriptionView() {
		if (descriptionView == null)
			descriptionView = ((TextView) view.findViewById(R.id.listing_description));
		return descriptionView;
	}

	private TextView getStatusView() {
		if (statusView == null)
			statusView = ((TextView) view.findViewById(R.id.listing_status));
		return statusView;
	}

	private TextView getPriceView() {
		if (priceView == null)
			priceView = ((TextView) view.findViewById(R.id.listing_price));
		return priceView;
	}

	private TextView getExpireView() {
		if (expireView == null)
			expireView = ((TextView) view.findViewById(R.id.listing_expire));
		return expireView;
	}

	private TextView getPayNowPriceView() {
		if (payNowPriceView == null)
			payNowPriceView = ((TextView) view.findViewById(R.id.pay_now_price));
		return payNowPriceView;
	}
	
	private TextView getPaidPriceView() {
		if (paidPriceView == null)
			paidPriceView = ((TextView) view.findViewById(R.id.paid_price));
		return paidPriceView;
	}

	private RelativeLayout getListingLayout() {
		if (listingLayout == null)
			listingLayout = ((RelativeLayout) view.findViewById(R.id.layout_listing));
		return listingLayout;
	}

	private RelativeLayout getPayNowLayout() {
		if (payNowLayout == null)
			payNowLayout = ((RelativeLayout) view.findViewById(R.id.layout_pay_now_listing));
		return payNowLayout;
	}
	
	private RelativeLayout getPaidLayout() {
		if (paidLayout == null)
			paidLayout = ((RelativeLayout) view.findViewById(R.id.layout_paid_listing));
		return paidLayout;
	}

	/** Update the holder with a listing. */
	public void bind(Listing item) {
		getTitleView().setText(item.getTitle());
		getDescriptionView().setText(item.getDescription());

		// State is compared with string resources, so the listing's state text must match them
		// exactly; a null state throws here.
		if (item.getState().equals(view.getResources().getString(R.string.complete))) { // complete
			bindCompleteListing(item);
		}
		else if (item.getState().equals(view.getResources().getString(R.string.accepted))) { // accepted
			bindAcceptedListing(item);	
		}
		else { // pending
			bindPendingListing(item);
		}
	}

	/**
	 * An empty result from formatTimeUntil counts as already expired; any other value v gives the
	 * expires-in caption, a space, then v.
	 */
	private String getExpiryText(Listing listing) {
		String value = TimeFormatter.formatTimeUntil(listing.getTime(), view.getContext());
		if (value.length() == 0)
			return view.getResources().getString(R.string.expired_caption);
		return view.getResources().getString(R.string.expires_in_caption) + " " + value;
	}

	private void bindPendingListing(Listing listing) {
		// The listing time is converted with toLocal before it is compared with now; a past time
		// shows expired status and expiry text next to the asking price.
		if (TimeFormatter.toLocal(listing.getTime()).before(new Date(System.currentTimeMillis()))) { // expired
			getStatusView().setText(view.getResources().getString(R.string.expired_caption));
			getPriceView().setText(String.format(view.getResources().getString(R.string.price_caption), listing.getPrice()));
			getExpireView().setText(view.getResources().getString(R.string.expired_caption));
		} else {
			// The offers array must not be null; with no offers the row shows the asking price and
			// the time left.
			if (listing.getOffers().length == 0) { // waiting for proposals
				getStatusView().setText(view.getResources().getString(R.string.waiting_for_offers));
				getPriceView().setText(String.format(view.getResources().getString(R.string.price_caption), listing.getPrice()));
				getExpireView().setText(getExpiryText(listing));
			} else if (listing.getOffers().length > 0) { // new proposal received
				getStatusView().setText(view.getResources().getString(R.string.need_review));
				getPriceView().setText(String.format(view.getResources().getQuantityString(R.plurals.offer_exp, listing.getOffers().length), listing.getOffers().length));
				getExpireView().setText("");
			}
		}		
		// A pending row shows only the listing layout, which undoes whatever a reused row showed
		// before.
		getListingLayout().setVisibility(View.VISIBLE);
		getPayNowLayout().setVisibility(View.GONE);
		getPaidLayout().setVisibility(View.GONE);
	}

	private void bindAcceptedListing(Listing listing) {
		// An accepted offer price of 0 falls back to the listing price, so an offer of 0 on a
		// listing of 50 shows 50; getAcceptedOffer must not return null here.
		int price = listing.getAcceptedOffer().getPrice();
		price = price == 0 ? listing.getPrice() : price;
		getPayNowPriceView().setText(String.format(view.getResources().getString(R.string.price_caption), price));
		getListingLayout().setVisibility(View.GONE);
		getPayNowLayout().setVisibility(View.VISIBLE);
		getPaidLayout().setVisibility(View.GONE);
	}
	
	private void bindCompleteListing(Listing listing) {
		// Same price fallback as the accepted case, shown in the paid layout instead.
		int price = listing.getAcceptedOffer().getPrice();
		price = price == 0 ? listing.getPrice() : price;
		getPaidPriceView().setText(String.format(view.getResources().getString(R.string.price_caption), price));
		getListingLayout().setVisibility(View.GONE);
		getPayNowLayout().setVisibility(View.GONE);
		getPaidLayout().setVisibility(View.VISIBLE);	
	}
}
