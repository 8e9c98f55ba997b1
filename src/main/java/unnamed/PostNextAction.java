/*
 * Action-bar Next button for the multi-step posting flow: it advances the flipper only when
 * checkStepValid accepts the step now shown.
 */
package unnamed;

import android.view.View;

import com.bramenix.client.PostListingActivity;
import com.bramenix.client.R;
import com.markupartist.android.widget.ActionBar.AbstractAction;

public class PostNextAction extends AbstractAction {
	final PostListingActivity activity;
	
	public PostNextAction(PostListingActivity activity) {
		super(R.drawable.btn_states_action_next);
		this.activity = activity;
	}

	@Override
	public void performAction(View v) {
		int curIndex = PostListingActivity.getFlipper(activity).getDisplayedChild();
        if (PostListingActivity.checkStepValid(activity, curIndex)) {
        	PostListingActivity.getFlipper(activity).showNext();
        	// Reads the index again after showNext instead of adding one, since the flipper wraps
        	// from the last child back to the first.
        	PostListingActivity.showStepFor(activity, PostListingActivity.getFlipper(activity).getDisplayedChild());
        }
	}
}
