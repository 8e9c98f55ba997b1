package unnamed;

import com.bramenix.client.BrowseActivity;

/**
 * Resets the browse map overlay manager when run.
 */
public final class BrowseRefreshRunnable implements Runnable {
	final BrowseActivity activity;

	private BrowseRefreshRunnable(BrowseActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener argument is accepted but not stored.
     */
    public BrowseRefreshRunnable(BrowseActivity activity, MyLocationClickListener listener) {
        this(activity);
    }

    public void run() {
    	BrowseActivity.getMapOverlayManager(activity).reset();
    }
}
