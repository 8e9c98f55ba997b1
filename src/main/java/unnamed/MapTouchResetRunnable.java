package unnamed;

import com.bramenix.client.BrowseActivity;

/**
 * Clears the touch state of the browse map's listing overlay when run.
 */
public final class MapTouchResetRunnable implements Runnable {
	final BrowseActivity activity;

	public MapTouchResetRunnable(BrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * The overlay is fetched on each run, not cached.
     */
    public void run() {
    	BrowseActivity.getListingOverlay(activity).reset();
    }
}
