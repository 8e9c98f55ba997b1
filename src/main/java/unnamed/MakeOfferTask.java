/*
 * Handles the outcome of sending an offer for MakeOfferActivity. When the background work
 * finishes, onPostExecute passes the Offer to onOfferSent, which always dismisses the progress
 * dialog first. A null offer counts as failure: it shows the error dialog and stops the
 * slide-to-send control. Otherwise onOfferSent records an analytics event and calls triggerBooyah
 * on the activity.
 */
package unnamed;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.bramenix.client.MakeOfferActivity;

public class MakeOfferTask extends MakeOfferTaskBase {

    public MakeOfferTask(final MakeOfferActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onOfferSent(final Offer offer) {
        MakeOfferActivity.getProgressDialog(activity).dismiss();
        if (offer == null) {
            activity.showDialog(MakeOfferActivity.DIALOG_POST_OFFER_ERROR);
            MakeOfferActivity.getSlideToSend(activity).stopScrolling();
        } else {
            final GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker
                    .getInstance();
            tracker.trackEvent("ReviewAndSendOfferViewController", "Sent Offer", "", -1);

            MakeOfferActivity.triggerBooyah(activity);
        }
    }

    @Override
    protected void onPostExecute(Offer result) {
        onOfferSent(result);
    }

    final MakeOfferActivity activity;
}
