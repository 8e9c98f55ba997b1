package unnamed;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * A LocationListener that ignores provider and status changes; subclasses handle fixes only.
 */
abstract class LocationListenerBase implements LocationListener {

    /**
     * These empty bodies satisfy LocationListener. Status and provider changes are ignored by
     * every subclass.
     */
    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }
}
