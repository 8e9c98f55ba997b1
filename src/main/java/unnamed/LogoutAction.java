/*
 * Action-bar action showing the logout button drawable; pressing it runs, on the calling thread,
 * the Runnable that RunnableFactory builds for the profile activity.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.MyProfileActivity;
import com.bramenix.client.R;
import com.markupartist.android.widget.ActionBar.AbstractAction;

public class LogoutAction extends AbstractAction {
	final MyProfileActivity activity;
	
	public LogoutAction(MyProfileActivity activity) {
		super(R.drawable.btn_states_action_logout);
		this.activity = activity;
	}

	@Override
	public void performAction(View v) {
		RunnableFactory.createRunnable(activity).run();
	}
}
