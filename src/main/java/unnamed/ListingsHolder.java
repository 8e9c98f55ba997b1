/*
 * Wraps a listings array; its private constructor blocks outside construction with new.
 */
package unnamed;

@SuppressWarnings("unused")
class ListingsHolder {
    
    Listing[] listings;
    
    private ListingsHolder() {
        
    }
}
