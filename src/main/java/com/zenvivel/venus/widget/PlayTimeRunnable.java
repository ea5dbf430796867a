/*
 * Ticks once a second for the quick play bar. Each run reposts itself after 1000 ms, counts one
 * more second and shows the elapsed time as mm:ss next to the bar's time text.
 */
package com.zenvivel.venus.widget;

import com.zenvivel.venus.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class PlayTimeRunnable implements Runnable {
	final HDQuickPlayBar bar;
	
	PlayTimeRunnable(HDQuickPlayBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		this.bar.handler.postDelayed(this, 1000);
		this.bar.playCounter++;
		SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
		// UTC stops the local time offset from shifting the count. For example, a counter of 75
		// shows as 01:15.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String currentTime  = dateFormat.format(new Date(this.bar.playCounter*1000));
		this.bar.timeView.setText(this.bar.getContext().getString(R.string.playing , currentTime,this.bar.timeText));
	}
	
}
