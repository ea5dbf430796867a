/*
 * Callbacks for a PlayerSlideBar drag: one at the start, one per progress change saying whether
 * the user caused it, and one at the stop.
 */
package com.zenvivel.venus.ui.channelv2;

public interface PlayerSlideBarListener {

	void onSlideStart(PlayerSlideBar slidingBar);

	void onSlideProgress(PlayerSlideBar slidingBar, int progress,
			boolean fromUser);

	void onSlideStop(PlayerSlideBar slidingBar);
}
