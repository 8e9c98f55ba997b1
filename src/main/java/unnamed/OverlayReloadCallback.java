package unnamed;

import com.bramenix.client.location.GeoLocation;

/**
 * Reloads the overlay's listings around a location only when it is not touched and not loading.
 */
class OverlayReloadCallback implements LocationCallback {
	
	final ListingOverlay owner;
	
	OverlayReloadCallback( ListingOverlay source ) {
		this.owner = source;
	}

	@Override
	public void onLocation( GeoLocation location ) {
      // The lock on the owner keeps the check and the notify atomic.
      synchronized( owner ) {
	      // A location that arrives while the overlay is touched or loading is dropped, not
	      // queued.
	      if( !owner.isTouching() && !owner.loading ) {
	         owner.loadListingsAround(location);
	      }
      }
   }

}
