/*
 * Registers the owner's location listener with both the network and GPS providers, using the
 * owner's location manager and minimum-distance constant.
 */
package unnamed;

import android.location.LocationManager;

final class LocationUpdateRunnable implements Runnable
{
  
  final LocationProvider owner;
  
  LocationUpdateRunnable(LocationProvider provider) {
    owner = provider;
  }
  
  @Override
  public void run()
  {
    // A minimum time of zero milliseconds asks for updates as often as the provider gives them,
    // limited only by the distance threshold.
    owner.locationManager.requestLocationUpdates(
        LocationManager.NETWORK_PROVIDER, 1000 * 0, LocationProvider.MIN_DISTANCE_METERS,
        owner.locationListener);
    
    owner.locationManager.requestLocationUpdates(
        LocationManager.GPS_PROVIDER, 1000 * 0, LocationProvider.MIN_DISTANCE_METERS,
        owner.locationListener);
  }
}
