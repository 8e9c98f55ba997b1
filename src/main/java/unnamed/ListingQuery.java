package unnamed;

import android.location.Location;

/**
 * A listing search: where, in which order, and for what text.
 */
public class ListingQuery {
    /**
     * All fields are set once. A null location makes ListingSearchTaskBase return null without
     * calling the server.
     */
    public final Location location;
    public final SortOrder sortOrder;
    public final String query;
    // The search radius; null leaves it to the server.
    public final Double radius;

    public ListingQuery(final Location location, final SortOrder sortOrder, final String query,
                        final Double radius) {
        this.location = location;
        this.sortOrder = sortOrder;
        this.query = query;
        this.radius = radius;
    }
}
