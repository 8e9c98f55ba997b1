/*
 * Pull-to-refresh handler that sets the activity's busy flag if it is clear, then starts reloading
 * its offers.
 */
package unnamed;

import com.bramenix.client.MyActivity;

public class OffersRefreshCallback implements OnRefreshListener {
	final MyActivity activity;

	public OffersRefreshCallback(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		MyActivity.getBusy(activity).compareAndSet(false, true);
		new MyOffersLoadTask(activity).execute();
	}
}
