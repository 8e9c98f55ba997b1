package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.PostListingActivity;

/**
 * Returns the post flow to its first step when the first tab is tapped from a later step.
 */
public final class WantTabTouchListener
        implements View.OnTouchListener {
    final PostListingActivity activity;

    public WantTabTouchListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This only acts when a later step is showing, so a tap on the current step does nothing.
        if (PostListingActivity.getFlipper(activity).getDisplayedChild() > 0) {
        // Action 0 is ACTION_DOWN, which highlights the button; action 1 is ACTION_UP, which
        // switches the step.
        if (event.getAction() == 0) {
            PostListingActivity.getWantButton(activity).setState(ViewState.Highlighted);
        } else if (event.getAction() == 1) {
            PostListingActivity.getFlipper(activity).setDisplayedChild(0);
            PostListingActivity.showStepFor(activity, 0);
        }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
