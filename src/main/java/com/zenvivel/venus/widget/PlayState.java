package com.zenvivel.venus.widget;

/**
 * Playback states of a voice bubble. VoiceBubbleView's triggerPlay starts from NORMAL and stops
 * from PLAYING.
 */
public enum PlayState {

	NORMAL, DOWNLOADING, PLAYING, PAUSEED

}
