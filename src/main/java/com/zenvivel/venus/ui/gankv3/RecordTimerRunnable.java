/*
 * Provides a once-a-second tick for the recording time in GetGankStep2Fragment. Each run reposts
 * itself on the fragment's handler and logs the gap since the previous tick. It shows the next
 * second count until recordFinished is set, and after that it calls stopRecording.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.utli.CommonUtils;

class RecordTimerRunnable implements Runnable {

    final GetGankStep2Fragment fragment;

    RecordTimerRunnable(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
        count = 1;
    }

    int count;

    @Override
    public void run() {
    	// reschedule first so the timer ticks once per second
    	try {
			fragment.handler.postDelayed(this, 1000);
    	} catch(Exception e) {
    		// If posting throws, this tick ends without any update and the chain of ticks stops.
    		return;
    	}
        CommonUtils.log("record time:" + String.valueOf(System.currentTimeMillis() - fragment.recordStartTime) + ", show:" + count);
        fragment.recordStartTime = System.currentTimeMillis();
        if (!fragment.recordFinished) {
            fragment.setRecordTime(String.valueOf(count++));
        } else {
            fragment.stopRecording();
        }
    }

    public void reset() {
        count = 1;
    }

    /**
     * count is one ahead of the last value shown, so after showing 1, 2 and 3 this returns 3.
     */
    public int getElapsedSeconds() {
        return count - 1;
    }
}
