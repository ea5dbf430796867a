/*
 * Callbacks that tell an HDStrangerBubbleView's listener when playback starts and when it stops at
 * a position.
 */
package com.zenvivel.venus.widget;

public interface HDStrangerBubbleListener {

	public void onPlayStart(HDStrangerBubbleView hdSimplePlayView);

	public void onPlayStop(HDStrangerBubbleView hdSimplePlayView, int position,
			boolean completion);
}
