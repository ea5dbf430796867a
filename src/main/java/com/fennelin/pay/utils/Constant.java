package com.fennelin.pay.utils;

public class Constant {
	/** Build stamp of the payment SDK, logged when the payment page opens. */
	public static final String releaseCurrentTime = "20140101000000";
}
