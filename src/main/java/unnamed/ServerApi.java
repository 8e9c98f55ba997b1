/*
 * Static server calls. Each builds a URL with BramenixApi, wraps it in a GET or POST request from
 * HttpClientHelper, and has BramenixApi.execute parse the response into a holder class whose field
 * is returned. Two calls return only the status flag from executeForStatus. When nothing is
 * parsed, single-object calls give null, array calls an empty array and the payment URL calls an
 * empty string. A holder that is parsed but has its field unset still passes null through. Every
 * method except clearSession declares AuthenticationException.
 */
package unnamed;

import android.location.Location;

public final class ServerApi {
    private ServerApi() { }

    /**
     * All four values go to accountUrl; returns the parsed user, or null when nothing was parsed.
     */
    public static User createAccount(String name, String email, String password, String phoneNumber) throws AuthenticationException {
        UserHolder userHolder = (UserHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.accountUrl(name, email, password, phoneNumber)), UserHolder.class);
        return userHolder != null ? userHolder.user : null;
    }

    public static User signIn(String email, String password) throws AuthenticationException {
        UserHolder userHolder = (UserHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.authUrl(email, password)), UserHolder.class);
        return userHolder != null ? userHolder.user : null;
    }

    /**
     * Sends the same four fields as createAccount, but to settingsUrl.
     */
    public static User updateProfile(String name, String email, String password, String phoneNumber) throws AuthenticationException {
        UserHolder userHolder = (UserHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.settingsUrl(name, email, password, phoneNumber)), UserHolder.class);
        return userHolder != null ? userHolder.user : null;
    }

    /**
     * The boolean comes straight from executeForStatus; no response body is parsed.
     */
    public static boolean requestCall(String offerId) throws AuthenticationException {
        return HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(BramenixApi.offerCallUrl(offerId)));
    }

    public static Offer[] fetchOffers() throws AuthenticationException {
        OfferListHolder offersHolder = (OfferListHolder) BramenixApi.execute(
            HttpClientHelper.createGetRequest(BramenixApi.accountOffersUrl()), OfferListHolder.class);
        // Empty when nothing was parsed; a holder without an offers field still gives null.
        return offersHolder != null ? offersHolder.offers : new Offer[] { };
    }

    /**
     * Returns the parsed snapshot directly, so a null from execute reaches the caller unchanged;
     * radius is boxed and passed on as is.
     */
    public static ListingsSnapshot searchListings(Location location, SortOrder order, String query, Double radius) throws AuthenticationException {
        return (ListingsSnapshot) BramenixApi.execute(HttpClientHelper.createGetRequest(
            BramenixApi.listingsUrl(location, order, query, radius)), ListingsSnapshot.class);
    }

    /**
     * Same empty-array fallback as fetchOffers.
     */
    public static OfferMessage[] fetchMessages(String offerId) throws AuthenticationException {
        MessagesWrapper messagesWrapper = (MessagesWrapper) BramenixApi.execute(
            HttpClientHelper.createGetRequest(BramenixApi.offerMessagesUrl(offerId)), MessagesWrapper.class);
        return messagesWrapper != null ? messagesWrapper.messages : new OfferMessage[] { };
    }

    /**
     * Posts the body as a new message of the offer and returns the message made.
     */
    public static OfferMessage sendMessage(String offerId, String body) throws AuthenticationException {
        // The body is passed to offerMessageUrl together with the offer id.
        MessageWrapper messageWrapper = (MessageWrapper) BramenixApi.execute(
            HttpClientHelper.createPostRequest(BramenixApi.offerMessageUrl(offerId, body)), MessageWrapper.class);
        return messageWrapper != null ? messageWrapper.message : null;
    }

    /**
     * Offers on one listing, while fetchOffers uses the account offers URL.
     */
    public static Offer[] fetchOffersFor(String listingId) throws AuthenticationException {
        OfferListHolder offerListHolder = (OfferListHolder) BramenixApi.execute(
            HttpClientHelper.createGetRequest(BramenixApi.offersUrl(listingId)), OfferListHolder.class);
        return offerListHolder != null ? offerListHolder.offers : new Offer[] { };
    }

    /**
     * Arguments go to newListingUrl in the declared order.
     */
    public static Listing postListing(int price, String description, String title,
                                       int expiration,
                                       Location location,
                                       boolean announceOnTwitter, boolean announceOnFacebook) throws AuthenticationException {
        ListingHolder listingHolder = (ListingHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.newListingUrl(price, description, title,
                                        expiration,
                                        location,
                                        announceOnTwitter, announceOnFacebook)), ListingHolder.class);
        return listingHolder != null ? listingHolder.listing : null;
    }

    /**
     * The four values match the fields of OfferRequest, in the same order.
     */
    public static Offer makeOffer(String listingId, String message,
                                           int price,
                                           Location location) throws AuthenticationException {
        OfferHolder holder = (OfferHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.offerUrl(listingId, message, price, location)), OfferHolder.class);
        return holder != null ? holder.offer : null;
    }

	/**
	 * Accepts the given offer via acceptOfferUrl and returns the listing.
	 */
	public static Listing acceptOffer(String offerId) throws AuthenticationException {
        // The response is parsed as a listing holder, so the caller gets a listing, not an offer.
        ListingHolder listingHolder = (ListingHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.acceptOfferUrl(offerId)), ListingHolder.class);
        return listingHolder != null ? listingHolder.listing : null;
	}

	/**
	 * Drops the cookies held by HttpClientHelper, so later requests do not send them.
	 */
	public static void clearSession() {
		HttpClientHelper.clearCookies();
	}

	/**
	 * Listings of the account, with the same empty-array fallback as the other list calls.
	 */
	public static Listing[] fetchListings() throws AuthenticationException {
	    ListingsHolder listingsHolder = (ListingsHolder) BramenixApi.execute(
	        HttpClientHelper.createGetRequest(BramenixApi.accountListingsUrl()), ListingsHolder.class);
		return listingsHolder != null ? listingsHolder.listings : new Listing[] { };
	}

	/**
	 * Like requestCall, only the status flag is returned.
	 */
	public static boolean requestPasswordReset(String email) throws AuthenticationException {
		return HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(BramenixApi.forgotPasswordUrl(email)));
	}

	public static String fetchListingPaymentUrl(String listingId) throws AuthenticationException {
        UrlHolder urlHolder = (UrlHolder) BramenixApi.execute(
            HttpClientHelper.createPostRequest(BramenixApi.listingPaymentsUrl(listingId)), UrlHolder.class);
        // An empty string, not null, when nothing was parsed.
        return urlHolder != null ? urlHolder.url : "";
    }

    /**
     * Same as fetchListingPaymentUrl, but keyed by offer id.
     */
    public static String fetchOfferPaymentUrl(String offerId) throws AuthenticationException {
        UrlHolder urlHolder = (UrlHolder) BramenixApi.execute(
            HttpClientHelper.createPostRequest(BramenixApi.offerPaymentsUrl(offerId)), UrlHolder.class);
        return urlHolder != null ? urlHolder.url : "";
    }
}
