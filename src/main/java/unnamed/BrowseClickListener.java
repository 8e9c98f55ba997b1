/*
 * Click handler that asks the given activity's parent, cast to HomeActivity, to switch to the
 * Browse tab.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.HomeActivity;
import com.bramenix.client.MyActivity;

public class BrowseClickListener implements View.OnClickListener {
	final MyActivity activity;
	
	public BrowseClickListener(MyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
    	((HomeActivity)activity.getParent()).selectTab(ActivityKind.Browse);
	}

}
