/*
 * Builds request URLs for a web API as strings and runs prepared requests. Every URL method starts
 * from baseUri, which takes the scheme and authority from the bramenix.api.base system property,
 * or from the built-in https host when that property is unset, and then adds the API version
 * segment. Each method then appends a fixed endpoint path, any encoded id segment and its query
 * parameters. execute sends a request built from such a URL through HttpClientHelper and turns a
 * non-empty body into an object of the requested class with the shared Gson instance.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.apache.http.client.methods.HttpUriRequest;

public final class BramenixApi {

    /**
     * Query parameter names; Uri.Builder percent-encodes each value when it is appended.
     */
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME_OFFSET = "time_offset";
    private static final String KEY_LATLNG = "latlng";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_SORT = "sort";
    private static final String KEY_QUERY = "query";
    private static final String KEY_RADIUS = "radius";
    private static final String KEY_LISTING_ID = "listing_id";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BODY = "body";
    private static final String KEY_TWITTER = "twitter";
    private static final String KEY_FACEBOOK = "facebook";
    private static final String KEY_PRICE = "price";
    private static final String KEY_DISTANCE = "distance";
    private static final String KEY_TIME = "time";

    /**
     * Default base parts, used by baseUri only when the bramenix.api.base system property is
     * absent.
     */
    private static final String SCHEME = "https";
    private static final String HOST = "api.marketplace.example";
    private static final String HOST_STAGING = "api.marketplace-staging.example";
    private static final String HOST_DEFAULT = HOST;
    /**
     * First path segment after the authority in every URL built here.
     */
    private static final String API_VERSION = "v1";
    /**
     * These paths go through appendEncodedPath, so a slash inside one, as in
     * account/settings.json, becomes a segment separator and is not escaped.
     */
    private static final String AUTH_PATH = "auth.json";
    private static final String ACCOUNT_PATH = "account.json";
    private static final String FORGOT_PASSWORD_PATH = "account/forgot_password.json";
    private static final String SETTINGS_PATH = "account/settings.json";
    private static final String ACCOUNT_OFFERS_PATH = "account/offers.json";
    private static final String ACCOUNT_LISTINGS_PATH = "account/listings.json";
    private static final String LISTINGS_PATH = "listings.json";
    private static final String OFFERS_PATH = "offers.json";
    /**
     * Segments placed before an id that appendPath encodes, as in offers/<id>/call.json.
     */
    private static final String OFFERS_SEGMENT = "offers";
    private static final String LISTINGS_SEGMENT = "listings";
    private static final String OFFER_MESSAGES_PATH = "messages.json";
    private static final String CALL_PATH = "call.json";
    private static final String ACCEPT_PATH = "accept.json";
    private static final String PAYMENTS_PATH = "payments.json";
    private static final String FACEBOOK_AUTH_PATH = "auth/facebook";
    private static final String TWITTER_AUTH_PATH = "auth/twitter";

    private static final String KEY_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_NAME = "name";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    /**
     * Same name as KEY_PRICE, so offer URLs and listing URLs both send the amount as price.
     */
    private static final String KEY_PRICE_ALT = "price";

    /**
     * Static-only class; the private constructor prevents instances.
     */
    private BramenixApi() {
    }

    public static String accountListingsUrl() {
        return baseUri().appendEncodedPath(ACCOUNT_LISTINGS_PATH).toString();
    }

    public static String forgotPasswordUrl(final String email) {
        return baseUri().appendEncodedPath(FORGOT_PASSWORD_PATH)
                .appendQueryParameter(KEY_EMAIL, email)
                .toString();
    }

    /**
     * Email and password are sent, in that order, as query parameters in the URL itself.
     */
    public static String authUrl(final String email, final String password) {
        return baseUri().appendEncodedPath(AUTH_PATH)
                .appendQueryParameter(KEY_EMAIL, email)
                .appendQueryParameter(KEY_PASSWORD, password)
                .toString();
    }

    /**
     * Sends the four profile fields as query parameters; settingsUrl sends the same four on the
     * settings path.
     */
    public static String accountUrl(final String name, final String email, final String password, final String phoneNumber) {
        return baseUri().appendEncodedPath(ACCOUNT_PATH)
                .appendQueryParameter(KEY_NAME, name)
                .appendQueryParameter(KEY_EMAIL, email)
                .appendQueryParameter(KEY_PASSWORD, password)
                .appendQueryParameter(KEY_PHONE_NUMBER, phoneNumber)
                .toString();
    }

    public static String accountOffersUrl() {
        return baseUri().appendEncodedPath(ACCOUNT_OFFERS_PATH).toString();
    }

    public static String settingsUrl(final String name, final String email, final String password, final String phoneNumber) {
        return baseUri().appendEncodedPath(SETTINGS_PATH)
                .appendQueryParameter(KEY_NAME, name)
                .appendQueryParameter(KEY_EMAIL, email)
                .appendQueryParameter(KEY_PASSWORD, password)
                .appendQueryParameter(KEY_PHONE_NUMBER, phoneNumber)
                .toString();
    }

    /**
     * The id is one encoded segment, so an id of a b appears as a%20b, and a slash in it is
     * escaped rather than adding a segment.
     */
    public static String offerCallUrl(final String offerId) {
        return baseUri().appendEncodedPath(OFFERS_SEGMENT)
                .appendPath(offerId)
                .appendEncodedPath(CALL_PATH)
                .toString();
    }

    public static String twitterAuthUrl() {
        return baseUri().appendEncodedPath(TWITTER_AUTH_PATH).toString();
    }

    public static String facebookAuthUrl() {
        return baseUri().appendEncodedPath(FACEBOOK_AUTH_PATH).toString();
    }

    public static String offerMessagesUrl(final String offerId) {
        return baseUri().appendEncodedPath(OFFERS_SEGMENT)
                .appendPath(offerId)
                .appendEncodedPath(OFFER_MESSAGES_PATH)
                .toString();
    }

    /**
     * Same path as offerMessagesUrl, with the message text added as body.
     */
    public static String offerMessageUrl(final String offerId, final String body) {
        return baseUri().appendEncodedPath(OFFERS_SEGMENT)
                .appendPath(offerId)
                .appendEncodedPath(OFFER_MESSAGES_PATH)
                .appendQueryParameter(KEY_BODY, body)
                .toString();
    }

    public static String offersUrl(final String listingId) {
        return baseUri().appendEncodedPath(OFFERS_PATH)
                .appendQueryParameter(KEY_LISTING_ID, listingId)
                .toString();
    }

    /**
     * Location must be non-null because formatLatLng reads it; price 25 at 40.5,-73.25 gives
     * price=25&location=40.5%2C-73.25.
     */
    public static String offerUrl(final String listingId, final String message, final int price, final Location location) {
        return baseUri().appendEncodedPath(OFFERS_PATH)
                .appendQueryParameter(KEY_LISTING_ID, listingId)
                .appendQueryParameter(KEY_MESSAGE, message)
                .appendQueryParameter(KEY_PRICE_ALT, String.valueOf(price))
                .appendQueryParameter(KEY_LOCATION, formatLatLng(location))
                .toString();
    }

    public static String listingPaymentsUrl(final String listingId) {
        return baseUri().appendEncodedPath(LISTINGS_SEGMENT)
                .appendPath(listingId)
                .appendEncodedPath(PAYMENTS_PATH)
                .toString();
    }

    public static String offerPaymentsUrl(final String offerId) {
        return baseUri().appendEncodedPath(OFFERS_SEGMENT)
                .appendPath(offerId)
                .appendEncodedPath(PAYMENTS_PATH)
                .toString();
    }

    /**
     * Posts to the same path that accountListingsUrl reads. A timeOffset of 30 becomes
     * time_offset=30m. The sharing flags are added as twitter=true or facebook=true only when set,
     * and false leaves the parameter out.
     */
    public static String newListingUrl(final int price, final String description, final String title, final int timeOffset, final Location location, final boolean twitter, final boolean facebook) {
        final String timeOffsetString = formatTimeOffset(timeOffset);
        final String latLng = formatLatLng(location);
        final Uri.Builder uriBuilder = baseUri().appendEncodedPath(ACCOUNT_LISTINGS_PATH)
                .appendQueryParameter(KEY_PRICE, String.valueOf(price))
                .appendQueryParameter(KEY_DESCRIPTION, description)
                .appendQueryParameter(KEY_TITLE, title)
                .appendQueryParameter(KEY_TIME_OFFSET, timeOffsetString)
                .appendQueryParameter(KEY_LATLNG, latLng);
        if (twitter) {
            uriBuilder.appendQueryParameter(KEY_TWITTER, String.valueOf(twitter));
        }
        if (facebook) {
            uriBuilder.appendQueryParameter(KEY_FACEBOOK, String.valueOf(facebook));
        }
        final String uri = uriBuilder.toString();
        return uri;
    }

    /**
     * Joins the two doubles with a comma using Java's default double text, so a latitude of
     * 0.00001 is written as 1.0E-5; a null location throws NullPointerException.
     */
    private static String formatLatLng(final Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }

    // Time offsets are sent in minutes
    private static String formatTimeOffset(final int timeOffset) {
        // 90 becomes 90m; a negative value keeps its sign, as -5m.
        return timeOffset + "m";
    }

    public static String acceptOfferUrl(final String offerId) {
        return baseUri().appendEncodedPath(OFFERS_SEGMENT)
                .appendPath(offerId)
                .appendEncodedPath(ACCEPT_PATH).toString();
    }

    private static Uri.Builder baseUri() {
        final Uri.Builder uriBuilder = new Uri.Builder();
        final Uri base = Uri.parse(System.getProperty("bramenix.api.base", SCHEME + "://" + HOST_DEFAULT));
        uriBuilder.scheme(base.getScheme());
        uriBuilder.encodedAuthority(base.getEncodedAuthority());
        uriBuilder.appendEncodedPath(API_VERSION);
        return uriBuilder;
    }

    /**
     * latlng is always sent. query is skipped when null or empty. sort uses SortOrder.toString and
     * is skipped when null. radius is skipped when null and otherwise uses Double text, so 5.0
     * appears as radius=5.0.
     */
    public static String listingsUrl(final Location location, final SortOrder sortOrder, final String query, final Double radius) {
        final Uri.Builder uriBuilder = baseUri().appendEncodedPath(LISTINGS_PATH)
                .appendQueryParameter(KEY_LATLNG, formatLatLng(location));
        if (!TextUtils.isEmpty(query)) {
            uriBuilder.appendQueryParameter(KEY_QUERY, query);
        }
        if (sortOrder != null) {
            uriBuilder.appendQueryParameter(KEY_SORT, sortOrder.toString());
        }
        if (radius != null) {
            uriBuilder.appendQueryParameter(KEY_RADIUS, String.valueOf(radius));
        }
        final String uri = uriBuilder.toString();
        return uri;
    }

    /**
     * Returns null for an empty or null body, and for any failure other than
     * AuthenticationException, including a JSON parse error, which is only logged. Only
     * AuthenticationException reaches the caller. The caller must cast the result to clazz.
     */
    public static Object execute(final HttpUriRequest request, final Class<?> clazz) throws AuthenticationException {
        Object response = null;
        try {
            final String stringResponse = HttpClientHelper.executeForString(request);
            if (!TextUtils.isEmpty(stringResponse)) {
                response = gson.fromJson(stringResponse, clazz);
            }
        } catch (final AuthenticationException ex) {
            throw ex;
        } catch (final Exception ex) {
            Logger.log(ex);
        }
        return response;
    }

    /**
     * Created once at class initialization, before any static method runs, so execute can use it
     * even though it is declared last.
     */
    private static final Gson gson = JsonUtil.createGson();
}
