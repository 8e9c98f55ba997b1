package unnamed;

import android.location.Location;

/**
 * A new listing to post, in the order ServerApi.postListing takes it: description is the details
 * text and title the "I want" text.
 */
public class ListingRequest {
    /**
     * Immutable. Every field is set once in the constructor.
     */
    public final int price;
    public final String description;
    public final String title;
    public final int minutes;
    public final Location location;
    public final boolean twitter;
    public final boolean facebook;

    /**
     * Argument order matters. description comes before title, and both are Strings, so swapping
     * them still compiles.
     */
    public ListingRequest(final int price, final String description, final String title,
                          final int minutes, final Location location, final boolean twitter,
                          final boolean facebook) {
        this.price = price;
        this.description = description;
        this.title = title;
        this.minutes = minutes;
        this.location = location;
        this.twitter = twitter;
        this.facebook = facebook;
    }
}
