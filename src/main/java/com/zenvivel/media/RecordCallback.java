package com.zenvivel.media;

/**
 * Start and end of a recording. onRecordStart/onRecordStop are the same events under the names
 * some callers implement.
 */
public interface RecordCallback {
	default void onSessionStart(RecordSession session) {
		onRecordStart(session);
	}

	/** @param duration the length of the take in seconds */
	default void onSessionEnd(RecordSession session, int duration) {
		onRecordStop(session, duration);
	}

	default void onRecordStart(RecordSession session) {
	}

	default void onRecordStop(RecordSession session, int duration) {
	}
}
