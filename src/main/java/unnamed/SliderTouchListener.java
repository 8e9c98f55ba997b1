/*
 * Drives GestureController's slider. A release resets the gesture offset and, if no scroll is
 * running, starts a daemon Timer that runs ScrollTimerTask every 10 ms.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

final class SliderTouchListener implements View.OnTouchListener {
	final GestureController owner;
	
	SliderTouchListener(GestureController owner) {
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.gestureListener.resetOffset();
			if (!owner.scrolling) {
				owner.scrollTimer = new Timer(true);
				owner.scrollTimer.schedule(new ScrollTimerTask(owner), 10, 10);
			
				return true;
			}
		}
		
		// Every other event, including a release during a scroll, goes to the gesture detector.
		return owner.gestureDetector.onTouchEvent(event);
	}
}
