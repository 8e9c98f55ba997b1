/*
 * Lets the user go back to the pay step of the posting flow by touching its tab. A press
 * highlights the pay button, and a release flips the flipper to the pay step and updates the step
 * display.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bramenix.client.PostListingActivity;

public final class PayTabTouchListener implements View.OnTouchListener {
    final PostListingActivity activity;
    
    public PayTabTouchListener(PostListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This only acts past the pay step.
        if (PostListingActivity.getFlipper(activity).getDisplayedChild() > PostListingActivity.STEP_PAY)
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PostListingActivity.getPayButton(activity).setState(ViewState.Highlighted);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                PostListingActivity.getFlipper(activity).setDisplayedChild(PostListingActivity.STEP_PAY);
                PostListingActivity.showStepFor(activity, PostListingActivity.STEP_PAY);
            }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
