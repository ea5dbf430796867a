package com.zenvivel.venus.ui.gankv2;

/**
 * Posted by SquareSlidingView after a refused drag: the next move may start a drag again.
 */
class ResetTouchRunnable implements Runnable {
	final SquareSlidingView owner;

	ResetTouchRunnable(SquareSlidingView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dragStarted = false;
	}
}
