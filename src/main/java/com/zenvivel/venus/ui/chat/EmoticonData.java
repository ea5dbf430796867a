/*
 * Supplies two static lists of drawable resource ids, 36 emoji faces and 33 default faces, filled
 * once when the class loads.
 */
package com.zenvivel.venus.ui.chat;

import java.util.ArrayList;

public class EmoticonData {

	public static final int[] emojiGridSize = new int[] { 6, 4 };
	public static final int[] defaultGridSize = new int[] { 18, 8 };
	private static ArrayList<Integer> emojiIds = new ArrayList<Integer>();
	private static ArrayList<Integer> defaultIds = new ArrayList<Integer>();
	static {
		// consecutive drawable resource ids of the emoji and default faces
		for (int i = 0; i < 36; i++) {
			emojiIds.add(2130837626 + i);
		}
		for (int i = 0; i < 33; i++) {
			defaultIds.add(2130837664 + i);
		}
	}

	/**
	 * Returns the shared list itself, so a change made by one caller is seen by every later
	 * caller.
	 */
	public static ArrayList<Integer> getEmojiIds() {
		return emojiIds;
	}

	public static ArrayList<Integer> getDefaultIds() {
		return defaultIds;
	}

}
