/*
 * Map overlay that draws one marker at a GeoLocation built from the given Location and updated in
 * place by setLocation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.maps.MapView;
import com.bramenix.client.location.GeoLocation;

public class LocationOverlay extends MarkerOverlay {
	
   private final GeoLocation location;
	   
	public LocationOverlay( Drawable marker, MapView mapView, Location location ) {
		super( marker, mapView );
		this.location = new GeoLocation( location );
	}
	
	public void setLocation( Location location ) {
		// Updating the existing GeoLocation lets the next draw use the new position without
		// replacing the overlay.
		this.location.set( location );
	}

   @Override
   public void draw( Canvas canvas, MapView mapView, boolean shadow )
   {
      // Only the non-shadow pass draws, so the marker is drawn once per frame rather than once per
      // pass.
      if( !shadow )
      {
         drawMarker( canvas, this.location.toGeoPoint() );
      }
   }
	
}
