/*
 * Each run adds radian/20 to sweepAngle, redraws and reposts refreshTask after 20ms. Once the
 * target is reached, it clamps sweepAngle to radian; for example, radian 100 grows 5 per step.
 */
package com.zenvivel.venus.widget;

class ProgressAnimator implements Runnable {
	final MyCircleProgress progress;

	ProgressAnimator(MyCircleProgress progress) {
		this.progress = progress;
	}

	public void run() {
		this.progress.sweepAngle = this.progress.sweepAngle + this.progress.radian / 20.0F;
		if (this.progress.sweepAngle < this.progress.radian) {
			this.progress.invalidate();
			this.progress.handler.postDelayed(this.progress.refreshTask, 20L);
		} else {
			this.progress.sweepAngle = this.progress.radian;
			this.progress.invalidate();
		}
	}
}
