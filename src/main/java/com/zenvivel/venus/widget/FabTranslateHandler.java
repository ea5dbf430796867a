/*
 * Animates a FloatingActionButton to a vertical target offset on the handler's thread and merges
 * repeated requests into one pending message.
 */
package com.zenvivel.venus.widget;

import android.os.Handler;
import android.os.Message;

class FabTranslateHandler extends Handler
{
	private int targetOffset;
	final FloatingActionButton button;

	FabTranslateHandler(FloatingActionButton button)
	{
		this.button = button;
	}

	public void scheduleTranslation(int offset)
	{
		// Only a changed offset queues work, and any earlier pending message is dropped so the
		// latest target wins.
		if (targetOffset != offset)
		{
			targetOffset = offset;

			removeMessages(0);
			sendEmptyMessage(0);
		}
	}

	@Override
	public void handleMessage(Message msg)
	{
		try {
			button.animate().setInterpolator(this.button.interpolator)
					.setDuration(200L).translationY(targetOffset);
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
			button.scrollTo(button.scrollThreshold, targetOffset);
		} catch (Exception e) {
			e.printStackTrace();
			button.scrollTo(button.scrollThreshold, targetOffset);
		}
	}
}
