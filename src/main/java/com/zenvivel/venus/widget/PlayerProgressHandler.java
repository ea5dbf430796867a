/*
 * Polls the bubble circle view's player position with repeated messages and mirrors it into
 * progressBar2 until the position reaches the bar's maximum or goes negative.
 */
package com.zenvivel.venus.widget;

import android.os.Handler;
import android.os.Message;

class PlayerProgressHandler extends Handler
{
	final HDBubbleCircleView view;

	PlayerProgressHandler(HDBubbleCircleView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 0)
		{
			// Message 0 re-posts itself with no delay while progress is in range. Otherwise it
			// sends message 1, which this handler ignores, and resets both the bar and maxProgress
			// to 0.
			if ((view.maxProgress < view.progressBar2.getMax()) && (view.maxProgress >= 0))
			{
				view.maxProgress = view.getCurrentPlayerPoint();

				view.progressBar2.setProgress(view.maxProgress >= 0 ? view.maxProgress : 0);
				sendEmptyMessage(0);
			}
			else
			{
				sendEmptyMessage(1);

				view.progressBar2.setProgress(0);
				view.maxProgress = 0;
			}
		}
	}
}
