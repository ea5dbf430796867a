/*
 * Each time it runs, it asks the held portrait background to redraw itself.
 */
package com.zenvivel.venus.widget;

class BackgroundInvalidateRunnable implements Runnable {
	final HDPortraitBackGround background;

	BackgroundInvalidateRunnable(HDPortraitBackGround background) {
		this.background = background;
	}

	@Override
	public void run() {
		background.invalidate();
	}
}
