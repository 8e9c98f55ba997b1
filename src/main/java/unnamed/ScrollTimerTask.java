/*
 * Timer step that lowers the owner's view left padding by 15 toward zero, cancels the timer at
 * zero, and applies the padding through the owner's handler.
 */
package unnamed;

import java.util.TimerTask;

final class ScrollTimerTask extends TimerTask {
	final GestureController owner;
	
	ScrollTimerTask(GestureController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int slidePaddingLeft = owner.view.getPaddingLeft() - 15;
		// Clamped, so a padding of 10 gives 0, not -5. The final post still runs after the cancel.
		if (slidePaddingLeft <= 0) {
			slidePaddingLeft = 0;
			owner.scrollTimer.cancel();
		}
		final int paddingLeft = slidePaddingLeft;
		owner.handler.post(new PaddingRunnable(this, paddingLeft));
	}
}
