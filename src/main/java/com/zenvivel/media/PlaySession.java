package com.zenvivel.media;

/**
 * One playback: whether it is playing, whether its last stop was asked for, and the int its owner
 * stored in it through {@link AudioPlayer#setVolume(int)} to recognise it later.
 */
public abstract class PlaySession {
	protected boolean playing;
	protected boolean stopRequested;
	protected int volume;

	public boolean isPlaying() {
		return playing;
	}

	public boolean isStopRequested() {
		return stopRequested;
	}

	public int getVolume() {
		return volume;
	}

	public abstract void stop();
}
