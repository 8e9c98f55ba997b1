package unnamed;

import com.bramenix.client.BrowseActivity;

/**
 * Resets the browse map overlay manager when run.
 */
public final class MapTouchResetRunnable implements Runnable {
	final BrowseActivity activity;

	private MapTouchResetRunnable(BrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener argument is accepted but not stored.
     */
    public MapTouchResetRunnable(BrowseActivity activity, MyLocationClickListener listener) {
        this(activity);
    }

    public void run() {
    	BrowseActivity.getMapOverlayManager(activity).reset();
    }
}
