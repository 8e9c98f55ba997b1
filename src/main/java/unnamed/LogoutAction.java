package unnamed;

import android.view.View;

import com.bramenix.client.MyProfileActivity;
import com.bramenix.client.R;

/**
 * Action button with the logout drawable; a click runs the runnable built for this profile
 * activity.
 */
public class LogoutAction extends AbstractAction {
	final MyProfileActivity activity;
	
	public LogoutAction(MyProfileActivity activity) {
		super(R.drawable.btn_states_action_logout);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RunnableFactory.createRunnable(activity).run();
	}
}
