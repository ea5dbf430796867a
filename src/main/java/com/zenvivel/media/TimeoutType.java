package com.zenvivel.media;

/**
 * The time marks a {@link RecordSession} reports to its {@link TimeoutListener}: MIN_TIME when the
 * take has become long enough to keep, MAX_TIME when it has reached its cap.
 */
public enum TimeoutType {
	MAX_TIME, MIN_TIME
}
