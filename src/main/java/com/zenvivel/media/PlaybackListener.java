package com.zenvivel.media;

public interface PlaybackListener {
	void onPlaybackStart(PlaySession session);

	/**
	 * @param position the seconds heard (VoiceBubbleView's listened length)
	 * @param completed true when the clip played to its end
	 */
	void onPlaybackStop(PlaySession session, int position, boolean completed);

	/** Playback failed. */
	void onPlaybackEnd(PlaySession session, int errorCode);
}
