package com.zenvivel.media;

/**
 * The shared recorder {@link PlayerManager#getRecorder()} hands out, with the setters the tree
 * hole uses: an output path and a timeout, which is the take's cap.
 */
public class VoiceRecorder extends RecordSession {

	public void setOutputPath(String path) {
		setTag(path);
	}

	public void setTimeoutMs(int timeoutMs) {
		setMaxTime(timeoutMs);
	}
}
