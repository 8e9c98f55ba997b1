/*
 * Fills one browse row's text views from a Listing. Each of the five views is looked up by id on
 * first use and cached in its field, so later binds of a recycled row skip the lookup. bind sets
 * every view on each call, so no text from the previous listing survives.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.bramenix.client.R;

/** Hook to replace elements in a view with a listing instance's attributes */
public class BrowseRowHolder {
	/**
	 * The row's root view; every id lookup, string resource and Context in this holder comes from
	 * it.
	 */
	private final View view;

	private TextView titleView;
	private TextView descriptionView;
	private TextView distanceView;
	private TextView timeView;
	private TextView priceView;

	public BrowseRowHolder(View view) {
		this.view = view;
	}

	/**
	 * Lazy lookup: findViewById runs only while the field is still null, and the four other view
	 * getters follow the same pattern.
	 */
	private TextView getTitleView() {
		if (titleView == null)
			titleView = ((TextView) view.findViewById(R.id.title));
		return titleView;
	}

	private TextView getDescriptionView() {
		if (descriptionView == null)
			descriptionView = ((TextView) view.findViewById(R.id.description));
		return descriptionView;
	}
	
	/**
	 * An empty string from TimeFormatter is shown as the expired caption rather than leaving the
	 * time cell blank.
	 */
	private String getExpiryText(Listing listing) {
		String value = TimeFormatter.formatTimeUntil(listing.getTime(), view.getContext());
		if (value.length() == 0)
			return view.getResources().getString(R.string.expired_caption);
		return value;
	}

	private TextView getDistanceView() {
		if (distanceView == null)
			distanceView = ((TextView) view.findViewById(R.id.distance));
		return distanceView;
	}

	private TextView getTimeView() {
		if (timeView == null)
			timeView = ((TextView) view.findViewById(R.id.time));
		return timeView;
	}

	private TextView getPriceView() {
		if (priceView == null)
			priceView = ((TextView) view.findViewById(R.id.price));
		return priceView;
	}

	/** Update the holder with a listing. */
	public void bind(Listing item) {
		getTitleView().setText(item.getTitle());
		getDescriptionView().setText(item.getDescription());
		// The distance is rounded to whole units and cleared when null, so a recycled row keeps no
		// older distance.
		if (item.getDistance() != null)
			getDistanceView().setText(view.getContext().getString(R.string.distance_caption, Math.round(item.getDistance().doubleValue())));
		else
			getDistanceView().setText("");
		getTimeView().setText(getExpiryText(item));
		// The price is the format argument of price_caption, so that resource's placeholder
		// decides how the number is laid out.
		getPriceView().setText(view.getContext().getString(R.string.price_caption, item.getPrice()));
	}
}
