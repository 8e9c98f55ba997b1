package unnamed;

import com.bramenix.client.MyActivity;
import com.bramenix.client.R;

import java.util.Date;

/**
 * Shows the account's own listings once the fetch finishes, choosing the empty-state child or the
 * list child.
 */
public class MyListingsLoadTask extends MyListingsTaskBase {
	final MyActivity activity;
	
	public MyListingsLoadTask(MyActivity activity) {
        this.activity = activity;
    }

    protected void onResults(Listing[] result) {
        MyActivity.getProgressDialog(activity).dismiss();
        // A null result only dismisses the dialog. The shown child, the timestamp, the list and
        // the busy flag stay as they were.
        if (result != null) {
            if (result.length == 0) {
            	// Child 2 is the empty state and child 0 the list, the same child the listings tab
            	// shows before loading.
            	activity.showChild(2);
            } else {
            	activity.showChild(0);
            }
            // The time is stored first and then read back, so the "last updated" caption always
            // matches the stored value.
            MyActivity.setLastListingsUpdate(activity, System.currentTimeMillis());
            MyActivity.getListingsList(activity).completeRefresh(String.format(activity.getResources().getString(R.string.last_updated), MyActivity.getDateFormat(activity).format(new Date(MyActivity.getLastListingsUpdate(activity)))));
            MyActivity.getListingsAdapter(activity).setListings(result);
            // Clears the busy flag only if it is set. The listings tab listener checks this flag
            // before it starts another load.
            MyActivity.getBusy(activity).compareAndSet(true, false);
        }
    }

	@Override
	protected void onPostExecute(Object result) {
		onResults((Listing[])result);
	}
}
