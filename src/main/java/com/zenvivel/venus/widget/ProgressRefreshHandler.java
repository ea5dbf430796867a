/*
 * On any message, redraws the MyCircleProgress and posts its refreshTask to that progress's
 * handler, ignoring message contents.
 */
package com.zenvivel.venus.widget;

import android.os.Handler;
import android.os.Message;

class ProgressRefreshHandler extends Handler {
	final MyCircleProgress progress;

	ProgressRefreshHandler(MyCircleProgress progress) {
		super();
		this.progress = progress;
	}

	@Override
	public void handleMessage(Message msg) {
		this.progress.invalidate();
		this.progress.handler.post(this.progress.refreshTask);
	}
}
