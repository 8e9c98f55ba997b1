package unnamed;

/**
 * Listing overlay task that fetches listing items and forwards results to
 * ListingOverlay.setItems.
 */
final class MapItemsTask extends ListingSearchTaskBase {

    final ListingOverlay overlay;

    /**
     * Creates a task that delivers its results to the given overlay.
     * 
     * @param overlay overlay receiving the items
     */
    MapItemsTask(ListingOverlay overlay) {
        this.overlay = overlay;
    }

    protected void showResult(ListingsSnapshot result) {
        // A null result becomes an empty array, so the overlay is cleared and leaves its loading
        // state.
        Listing[] listings = new Listing[0];
        if (result != null) {
            listings = result.getListings();
        }
        
        overlay.setItems(listings);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        showResult((ListingsSnapshot) result);
    }
}
