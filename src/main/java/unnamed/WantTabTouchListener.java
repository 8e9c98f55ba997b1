/*
 * Lets the user go back to the want step of the posting flow by touching its tab, but only when
 * the flipper already shows a later step.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.PostListingActivity;

public final class WantTabTouchListener
        implements View.OnTouchListener {
    final PostListingActivity activity;

    public WantTabTouchListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // At the want step or any earlier one, nothing happens, so touching this tab can only move
        // the flow back.
        if (PostListingActivity.getFlipper(activity).getDisplayedChild() > PostListingActivity.STEP_WANT) {
        // A press highlights the button; a release switches the step.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PostListingActivity.getWantButton(activity).setState(ViewState.Highlighted);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            PostListingActivity.getFlipper(activity).setDisplayedChild(PostListingActivity.STEP_WANT);
            PostListingActivity.showStepFor(activity, PostListingActivity.STEP_WANT);
        }
        }
        // False leaves the event unconsumed, so the view's normal touch handling still runs.
        return false;
    }
}
