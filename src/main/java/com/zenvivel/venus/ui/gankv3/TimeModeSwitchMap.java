package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.media.TimeoutType;

/**
 * Case numbers used when switching over {@link TimeoutType} values.
 */
class TimeModeSwitchMap {
	/**
	 * Indexed by TimeoutType ordinal: MAX_TIME maps to 1, MIN_TIME to 2, and any other constant
	 * stays 0.
	 */
	static final int[] timeLimitCases = new int[TimeoutType.values().length];

	static {
		// If a constant is absent from the loaded TimeoutType, the error is swallowed and its slot
		// keeps 0.
		try {
			timeLimitCases[TimeoutType.MAX_TIME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			timeLimitCases[TimeoutType.MIN_TIME.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
