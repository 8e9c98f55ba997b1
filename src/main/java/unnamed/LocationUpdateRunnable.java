package unnamed;

import android.location.LocationManager;

final class LocationUpdateRunnable implements Runnable
{
  
  final LocationProvider owner;
  
  LocationUpdateRunnable(LocationProvider tracker) {
    owner = tracker;
  }
  
  @Override
  public void run()
  {
    // A zero interval with a 50 m minimum distance; both providers feed the same listener.
    owner.locationManager.requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER, 1000 * 0, 50.0F,
        owner.locationListener);
    
    owner.locationManager.requestLocationUpdates(
        LocationManager.GPS_PROVIDER, 1000 * 0, 50.0F,
        owner.locationListener);
  }
}
