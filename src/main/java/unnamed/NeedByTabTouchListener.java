package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.PostListingActivity;

/**
 * Touch on the need-by step returns the flipper to step 2 when it is past that step.
 */
public final class NeedByTabTouchListener implements View.OnTouchListener {
	final PostListingActivity activity;
	
	public NeedByTabTouchListener(PostListingActivity activity) {
		this.activity = activity;
	}


	public boolean onTouch(View v, MotionEvent event) {
		// Acts only when the flipper shows child 3 or later.
		if (PostListingActivity.getFlipper(activity).getDisplayedChild() > 2) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				PostListingActivity.getNeedByButton(activity).setState(ViewState.Highlighted);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				PostListingActivity.getFlipper(activity).setDisplayedChild(2);
				PostListingActivity.showStepFor(activity, 2);
			}
		}

		// Always returns false so other handlers still receive the event.
		return false;
	}	
}
