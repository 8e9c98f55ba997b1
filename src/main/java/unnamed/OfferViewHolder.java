/*
 * Fills an offer row view. Title and description come from the offer's listing, then the state
 * picks the pending layout or the accepted layout. States are compared with string resources, so
 * the idle, paid, complete and accepted strings must equal what offers carry. Each child view is
 * looked up on the first getter call and cached after that. A pending offer reads as expired once
 * its listing's time, converted to local time, lies before now.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramenix.client.R;

import java.util.Date;

public class OfferViewHolder {
    private final View view;
    private TextView titleView;
    private TextView descriptionView;
    private TextView statusView;
    private TextView priceView;
    private TextView statusDetailsView;
    private TextView acceptedCaptionView;
    private TextView acceptedPriceView;
    private TextView acceptedStatusDetailsView;
    private RelativeLayout defaultLayout;
    private RelativeLayout acceptedLayout;
    private Resources resources;

    public OfferViewHolder(View view) {
        this.view = view;
        resources = this.view.getResources();
    }

    /**
     * Reached for every state except idle. Paid and complete share one caption and accepted has
     * its own; any other state leaves the caption unchanged, so a reused view keeps its earlier
     * text.
     */
    private void showAccepted(Offer offer) {
        getDefaultLayout().setVisibility(View.GONE);
        getAcceptedLayout().setVisibility(View.VISIBLE);
        // The format string from resources receives the price as its only argument.
        getAcceptedPriceView().setText(String.format(view.getResources().getString(R.string.price_caption), offer.getPrice()));
        getAcceptedStatusDetailsView().setText(resources.getString(R.string.you_offered));
        // getState() is dereferenced, so a null state throws here and also earlier, in bind.
        if (offer.getState().equals(resources.getString(R.string.paid)) || offer.getState().equals(resources.getString(R.string.complete))) {
            getAcceptedCaptionView().setText(resources.getString(R.string.paid_listing));
        } else if (offer.getState().equals(resources.getString(R.string.accepted))) {
            getAcceptedCaptionView().setText(resources.getString(R.string.accepted_offer));
        }
    }

    private void showPending(Offer offer) {
        getDefaultLayout().setVisibility(View.VISIBLE);
        getAcceptedLayout().setVisibility(View.GONE);
        getPriceView().setText(String.format(view.getResources().getString(R.string.price_caption), offer.getPrice()));
        getStatusDetailsView().setText(resources.getString(R.string.you_offered));
        // before is strict, so a listing time equal to now still counts as pending.
        if (TimeFormatter.toLocal(offer.getListing().getTime()).before(new Date(System.currentTimeMillis()))) {
            getStatusView().setText(resources.getString(R.string.expired_caption));
        } else {
            getStatusView().setText(resources.getString(R.string.pending_caption));
        }
    }

    public TextView getTitleView() {
        // The first call looks up and caches the view, and later calls return the cached view;
        // every other getter here works the same way.
        if (titleView == null) {
            titleView = (TextView)view.findViewById(R.id.offer_title);
        }
        return titleView;
    }

    /**
     * Title and description are set before the branch. Any state other than idle, including
     * unknown states, goes to showAccepted.
     */
    public void bind(Offer offer) {
        getTitleView().setText(offer.getListing().getTitle());
        getDescriptionView().setText(offer.getListing().getDescription());
        if (offer.getState().equals(resources.getString(R.string.idle))) {
            showPending(offer);
        } else {
            showAccepted(offer);
        }
    }

    public TextView getDescriptionView() {
        if (descriptionView == null) {
            descriptionView = (TextView)view.findViewById(R.id.offer_description);
        }
        return descriptionView;
    }

    public TextView getStatusView() {
        if (statusView == null) {
            statusView = (TextView)view.findViewById(R.id.offer_status);
        }
        return statusView;
    }

    public TextView getPriceView() {
        if (priceView == null) {
            priceView = (TextView)view.findViewById(R.id.offer_price);
        }
        return priceView;
    }

    public TextView getStatusDetailsView() {
        if (statusDetailsView == null) {
            statusDetailsView = (TextView)view.findViewById(R.id.offer_status_details);
        }
        return statusDetailsView;
    }

    public TextView getAcceptedCaptionView() {
        if (acceptedCaptionView == null) {
            acceptedCaptionView = (TextView)view.findViewById(R.id.accepted_caption);
        }
        return acceptedCaptionView;
    }

    public TextView getAcceptedPriceView() {
        if (acceptedPriceView == null) {
            acceptedPriceView = (TextView)view.findViewById(R.id.accepted_price);
        }
        return acceptedPriceView;
    }

    public TextView getAcceptedStatusDetailsView() {
        if (acceptedStatusDetailsView == null) {
            acceptedStatusDetailsView = (TextView)view.findViewById(R.id.accepted_status_details);
        }
        return acceptedStatusDetailsView;
    }

    public RelativeLayout getDefaultLayout() {
        if (defaultLayout == null) {
            defaultLayout = (RelativeLayout)view.findViewById(R.id.layout_offer_default);
        }
        return defaultLayout;
    }

    public RelativeLayout getAcceptedLayout() {
        if (acceptedLayout == null) {
            acceptedLayout = (RelativeLayout)view.findViewById(R.id.layout_accepted_offer);
        }
        return acceptedLayout;
    }
}
