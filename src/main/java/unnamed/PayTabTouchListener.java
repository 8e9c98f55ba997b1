package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.PostListingActivity;

/**
 * Returns the post flow to the second step when the second tab is tapped from a later step.
 */
public final class PayTabTouchListener implements View.OnTouchListener {
    final PostListingActivity activity;
    
    public PayTabTouchListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This only acts past step two, with action 0 being ACTION_DOWN and action 1 ACTION_UP.
        if (PostListingActivity.getFlipper(activity).getDisplayedChild() > 1)
            if (event.getAction() == 0) {
                PostListingActivity.getPayButton(activity).setState(ViewState.Highlighted);
            } else if (event.getAction() == 1) {
                PostListingActivity.getFlipper(activity).setDisplayedChild(1);
                PostListingActivity.showStepFor(activity, 1);
            }
        // The event is never consumed.
        return false;
    }
}
