package unnamed;

/**
 * Runnable that sets the left padding of the view reached through owner.owner and zeroes the other
 * three sides.
 */
class PaddingRunnable implements Runnable {
	final ScrollTimerTask owner;
	final int paddingLeft;
	
	PaddingRunnable(ScrollTimerTask owner, int paddingLeft) {
		this.owner = owner;
		this.paddingLeft = paddingLeft;
	}
	
	public void run() {
		owner.owner.view.setPadding(paddingLeft, 0, 0, 0);
	}
}
