package com.zenvivel.venus.widget;

/**
 * Callbacks that a VoiceBubbleView sends to its explicit listener, or else to a hosting context
 * that implements this interface, when playback starts and stops.
 */
public interface VoicePlayListener {

	public void onPlayStart(VoiceBubbleView hdSimplePlayView);

	public void onPlayStop(VoiceBubbleView hdSimplePlayView, int position,
			boolean completion);
}
