/*
 * Two playback states; PLAY has ordinal 0 and PAUSE has ordinal 1.
 */
package com.zenvivel.venus.utli;

public enum PlaybackState {
	PLAY, PAUSE
};
