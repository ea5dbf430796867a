/*
 * Advances an HDStrangerBubbleView's progress bar by reposting itself on the view until the bar
 * reaches its max or stopRequested is set. When either happens, it marks the view finished and
 * stopped, zeroes and hides the bar, and deselects the play button.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class BubbleProgressTicker implements Runnable {
	final HDStrangerBubbleView view;

	BubbleProgressTicker(HDStrangerBubbleView view) {
		this.view = view;
	}

	@Override
	public void run() {

		// Each branch adds as many progress units as milliseconds it waits, so progress tracks
		// elapsed time either way. Past 120 voiceSeconds it ticks once a second by 1000 units
		// instead of every 100 ms by 100 units.
		if (this.view.voiceSeconds > 120) {
			this.view.progressBar.incrementProgressBy(1000);

			if (this.view.progressBar.getProgress() < this.view.progressBar.getMax()
					&& !this.view.stopRequested) {

				this.view.progressStopped = false;
				this.view.postDelayed(this.view.progressTicker, 1000);

			} else {

				this.view.progressBar.setProgress(1000 * this.view.voiceSeconds);
				this.view.removeCallbacks(this.view.progressTicker);
				this.view.progressFinished = true;
				this.view.progressStopped = true;
				this.view.progressBar.setProgress(0);
				this.view.progressBar.setVisibility(View.GONE);
				this.view.playButton.setSelected(false);
			}
		} else {

			this.view.progressBar.incrementProgressBy(100);

			if (this.view.progressBar.getProgress() < this.view.progressBar.getMax()
					&& !this.view.stopRequested) {
				this.view.progressStopped = false;
				this.view.postDelayed(this.view.progressTicker, 100);

			} else {
				this.view.progressBar.setProgress(1000 * this.view.voiceSeconds);
				this.view.removeCallbacks(this.view.progressTicker);
				this.view.progressFinished = true;
				this.view.progressStopped = true;
				this.view.progressBar.setProgress(0);
				this.view.progressBar.setVisibility(View.GONE);
				this.view.playButton.setSelected(false);
			}
		}
	}

}
