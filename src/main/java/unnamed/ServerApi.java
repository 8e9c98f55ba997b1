package unnamed;

import android.location.Location;

/**
 * Static wrappers around the server calls. A failed or empty parse gives null for single objects,
 * an empty array for lists, and "" for URLs.
 */
public final class ServerApi {
    private ServerApi() { }

    /**
     * Unwraps the user object from its holder response.
     */
    public static User fetchUserWithToken(String login, String password, String oauthToken, String oauthTokenSecret) throws AuthenticationException {
        UserHolder userHolder = (UserHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.accountUrl(login, password, oauthToken, oauthTokenSecret)), UserHolder.class);
        return userHolder != null ? userHolder.user : null;
    }

    public static User fetchUser(String login, String password) throws AuthenticationException {
        UserHolder userHolder = (UserHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.authUrl(login, password)), UserHolder.class);
        return userHolder != null ? userHolder.user : null;
    }

    public static User loginUser(String login, String password, String oauthToken, String oauthTokenSecret) throws AuthenticationException {
        UserHolder userHolder = (UserHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.settingsUrl(login, password, oauthToken, oauthTokenSecret)), UserHolder.class);
        return userHolder != null ? userHolder.user : null;
    }

    /**
     * Returns only whether the status check succeeded.
     */
    public static boolean removeOffer(String id) throws AuthenticationException {
        return HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(BramenixApi.offerCallUrl(id)));
    }

    public static Offer[] fetchOffers() throws AuthenticationException {
        OfferListHolder offersHolder = (OfferListHolder) BramenixApi.execute(
            HttpClientHelper.createGetRequest(BramenixApi.accountOffersUrl()), OfferListHolder.class);
        // Never null, so callers can iterate safely.
        return offersHolder != null ? offersHolder.offers : new Offer[] { };
    }

    public static ListingsSnapshot fetchSearchResults(Location location, SortOrder order, String distance, Double price) throws AuthenticationException {
        return (ListingsSnapshot) BramenixApi.execute(HttpClientHelper.createGetRequest(
            BramenixApi.listingsUrl(location, order, distance, price)), ListingsSnapshot.class);
    }

    public static OfferMessage[] fetchMessages(String offerId) throws AuthenticationException {
        MessagesWrapper messagesWrapper = (MessagesWrapper) BramenixApi.execute(
            HttpClientHelper.createGetRequest(BramenixApi.offerMessagesUrl(offerId)), MessagesWrapper.class);
        // When the wrapper parses but has no messages field, this can still be null.
        return messagesWrapper != null ? messagesWrapper.messages : new OfferMessage[] { };
    }

    /**
     * Uses POST even though it fetches a message.
     */
    public static OfferMessage fetchMessage(String offerId, String messageId) throws AuthenticationException {
        MessageWrapper messageWrapper = (MessageWrapper) BramenixApi.execute(
            HttpClientHelper.createPostRequest(BramenixApi.offerMessageUrl(offerId, messageId)), MessageWrapper.class);
        return messageWrapper != null ? messageWrapper.message : null;
    }

    public static Offer[] fetchOffersFor(String listingId) throws AuthenticationException {
        OfferListHolder offerListHolder = (OfferListHolder) BramenixApi.execute(
            HttpClientHelper.createGetRequest(BramenixApi.offersUrl(listingId)), OfferListHolder.class);
        return offerListHolder != null ? offerListHolder.offers : new Offer[] { };
    }

    public static Listing fetchListing(int price, String title, String description,
                                       int expiration,
                                       Location location,
                                       boolean announceOnTwitter, boolean announceOnFacebook) throws AuthenticationException {
        ListingHolder listingHolder = (ListingHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.searchListingsUrl(price, title, description,
                                        expiration,
                                        location,
                                        announceOnTwitter, announceOnFacebook)), ListingHolder.class);
        return listingHolder != null ? listingHolder.listing : null;
    }

    /**
     * The price argument goes into offerUrl; there is no radius here.
     */
    public static Offer fetchOffer(String listingId, String sessionToken,
                                           int price,
                                           Location location) throws AuthenticationException {
        OfferHolder holder = (OfferHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.offerUrl(listingId, sessionToken, price, location)), OfferHolder.class);
        return holder != null ? holder.offer : null;
    }

	/**
	 * Despite its name, this accepts the given offer via acceptOfferUrl and returns the listing.
	 */
	public static Listing fetchListingById(String offerId) throws AuthenticationException {
        ListingHolder listingHolder = (ListingHolder) BramenixApi.execute(HttpClientHelper.createPostRequest(
            BramenixApi.acceptOfferUrl(offerId)), ListingHolder.class);
        return listingHolder != null ? listingHolder.listing : null;
	}

	/**
	 * Clearing the cookies ends the session.
	 */
	public static void clearSession() {
		HttpClientHelper.clearCookies();
	}

	public static Listing[] fetchListings() throws AuthenticationException {
	    ListingsHolder listingsHolder = (ListingsHolder) BramenixApi.execute(
	        HttpClientHelper.createGetRequest(BramenixApi.listingsUrl()), ListingsHolder.class);
		return listingsHolder != null ? listingsHolder.listings : new Listing[] { };
	}

	/**
	 * Sends a forgot-password request; true means the server accepted the email.
	 */
	public static boolean isValid(String email) throws AuthenticationException {
		return HttpClientHelper.executeForStatus(HttpClientHelper.createPostRequest(BramenixApi.forgotPasswordUrl(email)));
	}

	public static String fetchUrl(String id) throws AuthenticationException {
        UrlHolder urlHolder = (UrlHolder) BramenixApi.execute(
            HttpClientHelper.createPostRequest(BramenixApi.listingPaymentsUrl(id)), UrlHolder.class);
        // An empty string, never null, on failure.
        return urlHolder != null ? urlHolder.url : "";
    }

    public static String fetchUrlFor(String id) throws AuthenticationException {
        UrlHolder urlHolder = (UrlHolder) BramenixApi.execute(
            HttpClientHelper.createPostRequest(BramenixApi.offerPaymentsUrl(id)), UrlHolder.class);
        return urlHolder != null ? urlHolder.url : "";
    }
}
