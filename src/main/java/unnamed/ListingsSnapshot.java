/*
 * Groups a location, a listings array and cash metrics into one read-only value; getListings hands
 * back the stored array itself, not a copy.
 */
package unnamed;

@SuppressWarnings("unused")
public class ListingsSnapshot {
    
    private Coordinates location;
    private Listing[] listings;
    private Metrics metrics;
    
    public Coordinates getLocation() {
        
        return location;
    }
    
    public Listing[] getListings() {
        
        return listings;
    }
    
    public Metrics getMetrics() {
        
        return metrics;
    }
}
