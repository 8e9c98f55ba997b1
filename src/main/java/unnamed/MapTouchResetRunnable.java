package unnamed;

import com.bramenix.client.BrowseActivity;

/**
 * Resets the browse map overlay manager when run.
 */
public final class MapTouchResetRunnable implements Runnable {
	final BrowseActivity activity;

	public MapTouchResetRunnable(BrowseActivity activity) {
        this.activity = activity;
    }

    public void run() {
    	BrowseActivity.getMapOverlayManager(activity).reset();
    }
}
