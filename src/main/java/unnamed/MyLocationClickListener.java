/*
 * Centres the browse map on the user: it animates to the my-location overlay's current fix, or
 * else to the location provider's fix, turned into a GeoPoint through GeoLocation. If both are
 * null, the tap does nothing.
 */
package unnamed;

import android.location.Location;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.bramenix.client.BrowseActivity;
import com.bramenix.client.location.GeoLocation;

public class MyLocationClickListener implements View.OnClickListener {

	final BrowseActivity activity;
	
	public MyLocationClickListener( BrowseActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		GeoPoint myLocation = BrowseActivity.getMyLocationOverlay( activity ).getMyLocation();
		if( myLocation != null )
      {
         BrowseActivity.getMapView( activity ).getController().animateTo( myLocation );
      }
      else
      {
         // Used only when the overlay has no fix yet.
         Location lastLocation = BrowseActivity.getLocationProvider( activity ).getLocation();
         if( lastLocation != null )
         {
            BrowseActivity.getMapView( activity ).getController().animateTo( new GeoLocation( lastLocation ).toGeoPoint() );
         }
      }
	}

}
