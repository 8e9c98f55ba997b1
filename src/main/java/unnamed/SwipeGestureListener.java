/*
 * Turns horizontal scrolls into left padding on the controller's view, so its content slides with
 * the finger. When the slide reaches a limit set by the content width, it calls the controller's
 * swipe listener.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	private int offset;
	final GestureController container;
	
	SwipeGestureListener(GestureController container) {
		offset = 0;
		this.container = container;
	}
	
	public void resetOffset() { offset = 0; }
	
	@Override
	public boolean onDown(MotionEvent event) { return true; }

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Width left before this step; a view 300 wide with offset 20 gives 280.
		int remainingX = container.view.getWidth() - offset;
		
		// distanceX is negative when the finger moves right, so the offset grows; the float result
		// is truncated into the int.
		offset -= distanceX;
		
		if (offset < 0) offset = 0;
		else {
			// Content 400 wide with 280 remaining gives a limit of 120, so the offset stops at
			// 112, eight short of it.
			int absLimit = container.contentView.getWidth() - remainingX;

			if (offset >= absLimit - 8) {		// scrolled to the limit
				offset = absLimit - 8;
				
				// scrolling stays true afterwards, so later scrolls at the limit do not call
				// onSwipe again while the flag is set.
				if (container.listener != null && !container.scrolling) {		// the first time we have scrolled to the limit
					container.scrolling = true;									// -- we only do this once
					container.listener.onSwipe(container.view);
				}
			}
				
		}

		container.view.setPadding(offset, 0, 0, 0);
		
		return true;
	}
}
