/*
 * Unless the activity's busy flag is set, selects the offers tab, shows the progress dialog,
 * starts MyOffersLoadTask and switches the activity to child 1.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.MyActivity;

public class OffersTabClickListener implements View.OnClickListener {
	final MyActivity activity;
	
    public OffersTabClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
    	if (!MyActivity.getBusy(activity).get()) {
    		MyActivity.selectTab(activity, MyActivity.TAB_OFFERS);
    		
    		MyActivity.getProgressDialog(activity).show();
    		new MyOffersLoadTask(activity).execute();
    		activity.showChild(1);
		}
	}
}
