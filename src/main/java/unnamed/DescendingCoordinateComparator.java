/*
 * Orders Listing objects by the first element of getLatLng() from largest to smallest, for use
 * with sorts that take a raw Comparator.
 */
package unnamed;

import java.util.Comparator;

class DescendingCoordinateComparator implements Comparator {

	final ListingOverlay owner;
	
	DescendingCoordinateComparator( ListingOverlay overlay) {
		this.owner = overlay;
	}
	
	public int compareDescending( Listing left, Listing right )
   {
      // The arguments are swapped, which reverses the order: left 10.0 and right 20.0 give
      // Double.compare(20.0, 10.0) = 1, so the left listing sorts after the right one.
      return Double.compare( right.getLatLng()[0], left.getLatLng()[0] );
   }

	@Override
	public int compare( Object leftObject, Object rightObject ) {
		// Both casts throw ClassCastException if the sorted collection holds anything other than
		// Listing.
		Listing left = (Listing) leftObject;
		Listing right = (Listing) rightObject;
		return compareDescending( left, right );
	}

}
