/*
 * Lets the user jump back to the need-by step of the post form by touching its tab. Touches do
 * nothing while the flipper shows STEP_NEED_BY or an earlier step.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.PostListingActivity;

public final class NeedByTabTouchListener implements View.OnTouchListener {
	final PostListingActivity activity;
	
	public NeedByTabTouchListener(PostListingActivity activity) {
		this.activity = activity;
	}


	public boolean onTouch(View v, MotionEvent event) {
		// Acts only past the need-by step.
		if (PostListingActivity.getFlipper(activity).getDisplayedChild() > PostListingActivity.STEP_NEED_BY) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				PostListingActivity.getNeedByButton(activity).setState(ViewState.Highlighted);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				PostListingActivity.getFlipper(activity).setDisplayedChild(PostListingActivity.STEP_NEED_BY);
				PostListingActivity.showStepFor(activity, PostListingActivity.STEP_NEED_BY);
			}
		}

		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}	
}
