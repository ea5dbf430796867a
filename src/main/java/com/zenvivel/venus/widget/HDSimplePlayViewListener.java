/*
 * Callbacks that tell an HDSimplePlayView's listener when playback starts and when it stops at a
 * position.
 */
package com.zenvivel.venus.widget;

public interface HDSimplePlayViewListener {

	public void onPlayStart(HDSimplePlayView hdSimplePlayView);

	public void onPlayStop(HDSimplePlayView hdSimplePlayView, int position,
			boolean completion);
}
