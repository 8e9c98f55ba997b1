/*
 * Pull-to-refresh handler that sets the activity's busy flag, then starts a task that reloads its
 * listings.
 */
package unnamed;

import com.bramenix.client.MyActivity;

public class ListingsRefreshCallback implements OnRefreshListener {
	final MyActivity activity;

	public ListingsRefreshCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// compareAndSet changes the flag only from false, so a flag that is already true stays
		// true.
		MyActivity.getBusy(activity).compareAndSet(false, true);
		new MyListingsLoadTask(activity).execute();
	}
}
