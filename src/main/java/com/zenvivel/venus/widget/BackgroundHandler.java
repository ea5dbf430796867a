/*
 * Handles any message, whatever it holds, by redrawing the portrait background and then posting
 * the background's redraw task to its refresh handler.
 */
package com.zenvivel.venus.widget;

import android.os.Handler;
import android.os.Message;

class BackgroundHandler extends Handler {

	final HDPortraitBackGround background;
	
	BackgroundHandler(HDPortraitBackGround background){
		this.background = background;
	}
	
	@Override
	public void handleMessage(Message msg) {
		this.background.invalidate();
		this.background.refreshHandler.post(this.background.redrawTask);
	}
}
