package unnamed;

import android.view.View;

import com.bramenix.client.MyActivity;

/**
 * Refreshes the listings tab unless a load is already marked busy.
 */
public class ListingsTabClickListener implements View.OnClickListener {
	final MyActivity activity;
	
	public ListingsTabClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
    	// Does nothing while the busy flag is set. This listener reads the flag but never sets it.
    	if (!MyActivity.getBusy(activity).get()) {
    		MyActivity.selectTab(activity, MyActivity.TAB_LISTINGS);
    		
    		// Unlike the offers refresh, the child view is shown before the progress dialog.
    		activity.showChild(0);
    		MyActivity.getProgressDialog(activity).show();
    		// A new task is created on each click, because an AsyncTask can execute only once.
    		new MyListingsLoadTask(activity).execute();
		}
	}	
}
