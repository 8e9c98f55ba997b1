/*
 * Runnable that, when run, unregisters the owner's location listener from the owner's location
 * manager, which stops its updates.
 */
package unnamed;

final class LocationRemover implements Runnable {
    final LocationProvider owner;

    LocationRemover(final LocationProvider owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.locationManager.removeUpdates(this.owner.locationListener);
    }
}
