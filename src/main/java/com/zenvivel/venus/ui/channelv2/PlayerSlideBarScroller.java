package com.zenvivel.venus.ui.channelv2;

class PlayerSlideBarScroller implements Runnable {
	final PlayerSlideBar slideBar;
	PlayerSlideBarScroller(PlayerSlideBar slideBar) {
		this.slideBar = slideBar;
	}

	@Override
	public void run() {
		// Moves the thumb by scale on each tick and stops at savedOffset. Below it,
		// progressRunnable is reposted after unitTime ms.
		slideBar.thumbOffset += slideBar.scale;
		if (slideBar.thumbOffset >= slideBar.savedOffset)
			slideBar.thumbOffset = slideBar.savedOffset;
		else
			slideBar.postDelayed(slideBar.progressRunnable, slideBar.unitTime);
		slideBar.invalidate();
	}
}
