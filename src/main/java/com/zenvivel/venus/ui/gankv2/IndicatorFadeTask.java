/*
 * Waits in the background for roughly owner.hideDelay milliseconds. Then, on the UI thread, it
 * fades the indicator out using the platform fade_out animation and the indicator's own animation
 * listener. resetCounter restarts the wait while the task is still looping.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class IndicatorFadeTask extends AsyncTask<Void, Void, Void> {

	final SquraeCircleIndicator owner;
	
	boolean running = true;
	private int counter = 0;

	IndicatorFadeTask(SquraeCircleIndicator owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runDelayLoop(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		playFadeOut(result);
	}

	public void resetCounter() {
		this.counter = 0;
	}

	/**
	 * Sleeps 1 ms per pass and stops when counter equals hideDelay exactly, so hideDelay must be
	 * positive; a value of 500 gives at least 500 passes. An interrupt is logged and the loop
	 * continues.
	 */
	protected Void runDelayLoop(Void... params) {
		while (running) {
			try {
				Thread.sleep(1);
				counter++;
				if (counter == owner.hideDelay) {
					running = false;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void playFadeOut(Void result) {
		owner.fadeOutAnimation = AnimationUtils.loadAnimation(owner.getContext(),
				android.R.anim.fade_out);
		owner.fadeOutAnimation.setAnimationListener(owner.animationListener);
		owner.startAnimation(owner.fadeOutAnimation);
	}
}
