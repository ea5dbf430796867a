package com.fennelin.pay.common;

/** Base64 text of bytes and back, as Rsa uses it. */
public final class Base64 {
	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
