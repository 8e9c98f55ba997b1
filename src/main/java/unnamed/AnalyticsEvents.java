/*
 * Shared string constants: three screen names and six event names that callers pass on as plain
 * identifiers.
 */
package unnamed;

public final class AnalyticsEvents {
    public static final String reviewAndSendScreen = "ReviewAndSendOfferViewController";
    public static final String postReviewScreen    = "PostReviewAndSendViewController";
    public static final String offerDetailScreen   = "OfferDetailViewController";

    /**
     * Event names contain spaces and capitals, so callers must use these exact strings; any change
     * in spelling produces a different name.
     */
    public static final String acceptedOfferEvent   = "Accepted Offer";
    public static final String sentOfferEvent       = "Sent Offer";
    public static final String postedListingEvent   = "Posted Listing";
    public static final String paymentCompleteEvent = "Payment Complete";
    public static final String sentMessageEvent     = "Sent Message";
    public static final String callEvent            = "Call";
}
