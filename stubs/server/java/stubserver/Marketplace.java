// Stands in for the marketplace API server's data side (api.marketplace.example/v1): users, listings,
// offers and messages kept in memory, answering the JSON endpoints BramenixApi builds.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class Marketplace {
    static final String IDLE = "idle";
    static final String ACCEPTED = "accepted";
    static final String COMPLETE = "complete";

    private static final double DEFAULT_RADIUS_MILES = 50;
    private static final double EARTH_RADIUS_MILES = 3958.8;

    /** A JSON reply; session is the new session token to set as a cookie, if any. */
    static final class Result {
        final int status;
        final JsonObject body;
        final String session;

        Result(final int status, final JsonObject body, final String session) {
            this.status = status;
            this.body = body;
            this.session = session;
        }
    }

    private static final class User {
        String id;
        String name;
        String email;
        String password;
        String phoneNumber;
        JsonObject twitter;
        JsonObject facebook;
    }

    private static final class Listing {
        String id;
        String userId;
        String title;
        String description;
        String state = IDLE;
        int price;
        double[] latlng;
        Date time;
        Date createdAt;
        Date updatedAt;
        boolean prepaid;
        boolean twitter;
        boolean facebook;
        Offer acceptedOffer;
        final List<Offer> offers = new ArrayList<>();
    }

    private static final class Offer {
        String id;
        String userId;
        Listing listing;
        String message;
        String state = IDLE;
        int price;
        double[] latlng;
        Date createdAt;
        Date updatedAt;
        Date acceptedAt;
        final List<Message> messages = new ArrayList<>();
    }

    private static final class Message {
        String id;
        String userId;
        String body;
        Date createdAt;
        Date updatedAt;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Listing> listings = new LinkedHashMap<>();
    private final Map<String, Offer> offers = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> payTokens = new HashMap<>();
    private final Map<String, String> cardTokens = new HashMap<>();
    private int lastId;

    /** One API call: path is below /v1/, params come from the query string, base is "http://host". */
    Result api(final String method, final String path, final Map<String, String> q, final String session,
            final String base) {
        final boolean post = "POST".equals(method);
        final User me = session == null ? null : users.get(sessions.get(session));
        final String[] s = path.split("/");
        if (path.equals("auth.json") && post) {
            return signIn(q);
        } else if (path.equals("account.json") && post) {
            return signUp(q);
        } else if (path.equals("account/forgot_password.json") && post) {
            return findByEmail(q.get("email")) != null ? ok(new JsonObject()) : fail(404, "unknown email");
        } else if (path.equals("listings.json") && !post) {
            return browse(q, me);
        } else if (!path.matches("account/(settings|listings|offers)\\.json|offers\\.json"
                + "|offers/[^/]+/(accept|messages|call|payments)\\.json|listings/[^/]+/payments\\.json")) {
            return fail(404, "not found");
        } else if (me == null) {
            return fail(401, "not signed in");
        } else if (path.equals("account/settings.json") && post) {
            return updateSettings(q, me);
        } else if (path.equals("account/listings.json")) {
            return post ? postListing(q, me) : ownListings(me);
        } else if (path.equals("account/offers.json") && !post) {
            return ownOffers(me);
        } else if (path.equals("offers.json")) {
            return post ? makeOffer(q, me) : offersFor(q.get("listing_id"), me);
        } else if (s[0].equals("offers")) {
            return offerAction(offers.get(s[1]), s[2], post, q, me, base);
        } else if (s[0].equals("listings") && post) {
            return cardUrl(listings.get(s[1]), me, base);
        }
        return fail(405, "method not allowed");
    }

    private Result signIn(final Map<String, String> q) {
        final User user = findByEmail(q.get("email"));
        if (user == null || !user.password.equals(q.get("password"))) {
            return fail(401, "invalid credentials");
        }
        return signedIn(user);
    }

    private Result signUp(final Map<String, String> q) {
        if (isEmpty(q.get("email")) || isEmpty(q.get("password"))) {
            return fail(422, "email and password are required");
        }
        if (findByEmail(q.get("email")) != null) {
            return fail(422, "email already taken");
        }
        final User user = new User();
        user.id = nextId();
        user.name = q.get("name");
        user.email = q.get("email");
        user.password = q.get("password");
        user.phoneNumber = q.get("phone_number");
        users.put(user.id, user);
        return signedIn(user);
    }

    private Result signedIn(final User user) {
        final String session = UUID.randomUUID().toString();
        sessions.put(session, user.id);
        return new Result(200, wrap("user", userJson(user)), session);
    }

    private Result updateSettings(final Map<String, String> q, final User me) {
        final User other = findByEmail(q.get("email"));
        if (isEmpty(q.get("email")) || isEmpty(q.get("password"))) {
            return fail(422, "email and password are required");
        }
        if (other != null && other != me) {
            return fail(422, "email already taken");
        }
        me.name = q.get("name");
        me.email = q.get("email");
        me.password = q.get("password");
        me.phoneNumber = q.get("phone_number");
        return ok(wrap("user", userJson(me)));
    }

    private Result ownListings(final User me) {
        final JsonArray array = new JsonArray();
        for (final Listing listing : newestFirst(new ArrayList<>(listings.values()))) {
            if (listing.userId.equals(me.id)) {
                array.add(listingJson(listing, me, null, true));
            }
        }
        return ok(wrap("listings", array));
    }

    private Result postListing(final Map<String, String> q, final User me) {
        final String offset = q.get("time_offset");
        if (isEmpty(q.get("title")) || isEmpty(offset) || isEmpty(q.get("price"))) {
            return fail(422, "title, price and time_offset are required");
        }
        final Listing listing = new Listing();
        listing.id = nextId();
        listing.userId = me.id;
        listing.title = q.get("title");
        listing.description = q.containsKey("description") ? q.get("description") : "";
        listing.price = Integer.parseInt(q.get("price"));
        listing.latlng = parseLatLng(q.get("latlng"));
        listing.createdAt = new Date();
        listing.updatedAt = listing.createdAt;
        final long minutes = Long.parseLong(offset.endsWith("m") ? offset.substring(0, offset.length() - 1) : offset);
        listing.time = new Date(listing.createdAt.getTime() + minutes * 60000L);
        listing.twitter = "true".equals(q.get("twitter"));
        listing.facebook = "true".equals(q.get("facebook"));
        if (listing.latlng == null || listing.price < 1) {
            return fail(422, "latlng and a positive price are required");
        }
        listings.put(listing.id, listing);
        return ok(wrap("listing", listingJson(listing, me, null, true)));
    }

    private Result ownOffers(final User me) {
        final JsonArray array = new JsonArray();
        final List<Offer> mine = new ArrayList<>();
        for (final Offer offer : offers.values()) {
            if (offer.userId.equals(me.id)) {
                mine.add(0, offer);
            }
        }
        for (final Offer offer : mine) {
            array.add(offerJson(offer, true));
        }
        return ok(wrap("offers", array));
    }

    private Result browse(final Map<String, String> q, final User me) {
        final double[] here = parseLatLng(q.get("latlng"));
        if (here == null) {
            return fail(422, "latlng is required");
        }
        final double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : DEFAULT_RADIUS_MILES;
        final String query = q.containsKey("query") ? q.get("query").toLowerCase(Locale.ROOT) : null;
        final Date now = new Date();
        final List<Listing> found = new ArrayList<>();
        for (final Listing listing : listings.values()) {
            if (IDLE.equals(listing.state) && listing.time.after(now) && (me == null || !listing.userId.equals(me.id))
                    && miles(here, listing.latlng) <= radius
                    && (query == null || listing.title.toLowerCase(Locale.ROOT).contains(query)
                            || listing.description.toLowerCase(Locale.ROOT).contains(query))) {
                found.add(listing);
            }
        }
        newestFirst(found);
        final String sort = q.get("sort");
        if ("price".equals(sort)) {
            found.sort(Comparator.comparingInt(l -> l.price));
        } else if ("distance".equals(sort)) {
            found.sort(Comparator.comparingDouble(l -> miles(here, l.latlng)));
        } else if ("time".equals(sort)) {
            found.sort(Comparator.comparing(l -> l.time));
        }
        final JsonArray array = new JsonArray();
        for (final Listing listing : found) {
            array.add(listingJson(listing, me, here, false));
        }
        return ok(wrap("listings", array));
    }

    private Result offersFor(final String listingId, final User me) {
        final Listing listing = listingId == null ? null : listings.get(listingId);
        if (listing == null) {
            return fail(404, "no such listing");
        }
        if (!listing.userId.equals(me.id)) {
            return fail(403, "not your listing");
        }
        final JsonArray array = new JsonArray();
        for (final Offer offer : listing.offers) {
            array.add(offerJson(offer, false));
        }
        return ok(wrap("offers", array));
    }

    private Result makeOffer(final Map<String, String> q, final User me) {
        final Listing listing = q.get("listing_id") == null ? null : listings.get(q.get("listing_id"));
        if (listing == null) {
            return fail(404, "no such listing");
        }
        if (listing.userId.equals(me.id)) {
            return fail(422, "cannot offer on your own listing");
        }
        if (!IDLE.equals(listing.state) || !listing.time.after(new Date())) {
            return fail(422, "listing is closed");
        }
        for (final Offer offer : listing.offers) {
            if (offer.userId.equals(me.id)) {
                return fail(422, "already offered");
            }
        }
        final Offer offer = new Offer();
        offer.id = nextId();
        offer.userId = me.id;
        offer.listing = listing;
        offer.message = q.containsKey("message") ? q.get("message") : "";
        offer.price = isEmpty(q.get("price")) ? 0 : Integer.parseInt(q.get("price"));
        offer.latlng = parseLatLng(q.get("location"));
        offer.createdAt = new Date();
        offer.updatedAt = offer.createdAt;
        listing.offers.add(offer);
        offers.put(offer.id, offer);
        return ok(wrap("offer", offerJson(offer, true)));
    }

    private Result offerAction(final Offer offer, final String action, final boolean post, final Map<String, String> q,
            final User me, final String base) {
        if (offer == null) {
            return fail(404, "no such offer");
        }
        final Listing listing = offer.listing;
        final boolean owner = listing.userId.equals(me.id);
        final boolean settled = ACCEPTED.equals(offer.state) || COMPLETE.equals(offer.state);
        if (!owner && !offer.userId.equals(me.id)) {
            return fail(403, "not a party to this offer");
        }
        if (action.equals("messages.json")) {
            return post ? sendMessage(offer, q.get("body"), me) : messages(offer);
        } else if (!post) {
            return fail(405, "method not allowed");
        } else if (action.equals("call.json")) {
            return settled ? ok(new JsonObject()) : fail(422, "offer not accepted");
        } else if (!owner) {
            return fail(403, "not your listing");
        } else if (action.equals("accept.json")) {
            if (!IDLE.equals(listing.state) || !listing.time.after(new Date()) || !IDLE.equals(offer.state)) {
                return fail(422, "offer cannot be accepted");
            }
            offer.state = ACCEPTED;
            offer.acceptedAt = new Date();
            offer.updatedAt = offer.acceptedAt;
            listing.state = ACCEPTED;
            listing.acceptedOffer = offer;
            listing.updatedAt = offer.acceptedAt;
            return ok(wrap("listing", listingJson(listing, me, null, true)));
        } else if (!ACCEPTED.equals(offer.state)) {
            return fail(422, "offer is not awaiting payment");
        }
        final String token = UUID.randomUUID().toString();
        payTokens.put(token, offer.id);
        return ok(url(base + "/v1/web/pay/offer/" + offer.id + "?token=" + token));
    }

    private Result messages(final Offer offer) {
        final JsonArray array = new JsonArray();
        for (final Message message : offer.messages) {
            array.add(messageJson(message));
        }
        return ok(wrap("messages", array));
    }

    private Result sendMessage(final Offer offer, final String body, final User me) {
        if (isEmpty(body)) {
            return fail(422, "body is required");
        }
        final Message message = new Message();
        message.id = nextId();
        message.userId = me.id;
        message.body = body;
        message.createdAt = new Date();
        message.updatedAt = message.createdAt;
        offer.messages.add(message);
        return ok(wrap("message", messageJson(message)));
    }

    private Result cardUrl(final Listing listing, final User me, final String base) {
        if (listing == null) {
            return fail(404, "no such listing");
        }
        if (!listing.userId.equals(me.id)) {
            return fail(403, "not your listing");
        }
        final String token = UUID.randomUUID().toString();
        cardTokens.put(token, listing.id);
        return ok(url(base + "/v1/web/card/" + listing.id + "?token=" + token + "&redirect_uri="
                + URLEncoder.encode(base + "/v1/web/card/done", StandardCharsets.UTF_8)));
    }

    /** Whether token is a payment page token for this offer. */
    boolean isPayToken(final String offerId, final String token) {
        return token != null && offerId.equals(payTokens.get(token));
    }

    /** Records the offer as paid: offer and listing become complete. */
    void completePayment(final String offerId) {
        final Offer offer = offers.get(offerId);
        offer.state = COMPLETE;
        offer.updatedAt = new Date();
        offer.listing.state = COMPLETE;
        offer.listing.updatedAt = offer.updatedAt;
    }

    /** Whether token is a card authorisation token for this listing. */
    boolean isCardToken(final String listingId, final String token) {
        return token != null && listingId.equals(cardTokens.get(token));
    }

    void authorizeCard(final String listingId) {
        final Listing listing = listings.get(listingId);
        listing.prepaid = true;
        listing.updatedAt = new Date();
    }

    /** Links a new twitter or facebook token to the user with these credentials; false if none. */
    boolean linkAccount(final String provider, final String email, final String password) {
        final User user = findByEmail(email);
        if (user == null || !user.password.equals(password)) {
            return false;
        }
        final JsonObject credentials = new JsonObject();
        credentials.addProperty("uid", String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())));
        credentials.addProperty("token", UUID.randomUUID().toString());
        credentials.addProperty("secret", UUID.randomUUID().toString());
        credentials.addProperty("username", email.substring(0, Math.max(email.indexOf('@'), 0)));
        if (provider.equals("twitter")) {
            user.twitter = credentials;
        } else {
            user.facebook = credentials;
        }
        return true;
    }

    private JsonObject userJson(final User user) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("email", user.email);
        json.addProperty("phone_number", user.phoneNumber);
        json.addProperty("needs_password_change", false);
        json.addProperty("admin", false);
        json.addProperty("reviewer", false);
        json.addProperty("manager", false);
        final JsonObject authorizations = new JsonObject();
        authorizations.add("twitter", user.twitter);
        authorizations.add("facebook", user.facebook);
        json.add("authorizations", authorizations);
        return json;
    }

    /**
     * A listing as viewer sees it; from gives the distance in miles. With deep, the offers the viewer
     * may see (all for the owner, else the viewer's own) and the accepted offer are included.
     */
    private JsonObject listingJson(final Listing listing, final User viewer, final double[] from, final boolean deep) {
        final JsonObject json = record(listing.id, listing.userId, listing.createdAt, listing.updatedAt);
        located(json, listing.latlng);
        json.addProperty("title", listing.title);
        json.addProperty("description", listing.description);
        json.addProperty("price", listing.price);
        json.addProperty("state", listing.state);
        json.addProperty("time", utc(listing.time));
        json.addProperty("prepaid", listing.prepaid);
        json.addProperty("twitter", listing.twitter);
        json.addProperty("facebook", listing.facebook);
        if (from != null) {
            json.addProperty("distance", miles(from, listing.latlng));
        }
        if (deep) {
            final boolean owner = viewer != null && viewer.id.equals(listing.userId);
            final JsonArray array = new JsonArray();
            for (final Offer offer : listing.offers) {
                if (owner || viewer != null && viewer.id.equals(offer.userId)) {
                    array.add(offerJson(offer, false));
                }
            }
            json.add("offers", array);
            if (listing.acceptedOffer != null
                    && (owner || viewer != null && viewer.id.equals(listing.acceptedOffer.userId))) {
                json.add("accepted_offer", offerJson(listing.acceptedOffer, false));
            }
        }
        return json;
    }

    private JsonObject offerJson(final Offer offer, final boolean withListing) {
        final JsonObject json = record(offer.id, offer.userId, offer.createdAt, offer.updatedAt);
        located(json, offer.latlng);
        json.addProperty("message", offer.message);
        json.addProperty("price", offer.price);
        json.addProperty("state", offer.state);
        final boolean settled = offer.acceptedAt != null;
        if (settled) {
            json.addProperty("accepted_at", utc(offer.acceptedAt));
            json.addProperty("listing_user_phone_number", users.get(offer.listing.userId).phoneNumber);
            json.addProperty("offer_user_phone_number", users.get(offer.userId).phoneNumber);
        }
        final JsonObject features = new JsonObject();
        features.addProperty("call", settled);
        features.addProperty("message", true);
        json.add("features", features);
        if (withListing) {
            json.add("listing", listingJson(offer.listing, null, null, false));
        }
        return json;
    }

    private JsonObject messageJson(final Message message) {
        final JsonObject json = record(message.id, message.userId, message.createdAt, message.updatedAt);
        json.addProperty("body", message.body);
        return json;
    }

    private static JsonObject record(final String id, final String userId, final Date createdAt, final Date updatedAt) {
        final JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("user_id", userId);
        json.addProperty("created_at", utc(createdAt));
        json.addProperty("updated_at", utc(updatedAt));
        return json;
    }

    private static void located(final JsonObject json, final double[] latlng) {
        if (latlng != null) {
            final JsonArray array = new JsonArray();
            array.add(latlng[0]);
            array.add(latlng[1]);
            json.add("latlng", array);
            json.addProperty("location", latlng[0] + "," + latlng[1]);
        }
    }

    private User findByEmail(final String email) {
        for (final User user : users.values()) {
            if (user.email.equalsIgnoreCase(email == null ? "" : email)) {
                return user;
            }
        }
        return null;
    }

    private String nextId() {
        return String.valueOf(++lastId);
    }

    private static List<Listing> newestFirst(final List<Listing> list) {
        list.sort(Comparator.comparing((Listing l) -> l.createdAt).thenComparing(l -> Integer.parseInt(l.id))
                .reversed());
        return list;
    }

    /** "lat,lng" (either may be in exponent form) to {lat, lng}; null when absent. */
    private static double[] parseLatLng(final String value) {
        if (isEmpty(value)) {
            return null;
        }
        final String[] parts = value.split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Great-circle distance in miles. */
    private static double miles(final double[] a, final double[] b) {
        final double dLat = Math.toRadians(b[0] - a[0]);
        final double dLng = Math.toRadians(b[1] - a[1]);
        final double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Dates go out as UTC wall time, e.g. "2012-06-01T18:30:00Z". */
    private static String utc(final Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static boolean isEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    private static JsonObject wrap(final String key, final com.google.gson.JsonElement value) {
        final JsonObject json = new JsonObject();
        json.add(key, value);
        return json;
    }

    private static JsonObject url(final String url) {
        final JsonObject json = new JsonObject();
        json.addProperty("url", url);
        return json;
    }

    private static Result ok(final JsonObject body) {
        return new Result(200, body, null);
    }

    private static Result fail(final int status, final String error) {
        final JsonObject json = new JsonObject();
        json.addProperty("error", error);
        return new Result(status, json, null);
    }
}
