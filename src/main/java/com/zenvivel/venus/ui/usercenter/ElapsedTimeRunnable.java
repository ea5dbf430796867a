/*
 * Once posted to the activity's handler, re-posts itself every second. Each tick logs the gap
 * since the last tick and shows a rising second count until the activity sets recordingStopped;
 * the tick that sees the flag calls finishRecording instead.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.utli.CommonUtils;

//每过一秒，更新时间
class ElapsedTimeRunnable implements Runnable {
    final UserUploadphotoActivity activity;
    int count;

    ElapsedTimeRunnable(UserUploadphotoActivity activity) {
        super();
        this.activity = activity;
        count = 1;
    }

    public void run() {
        // The next tick is queued before anything else, so it is queued on every run, including
        // the one that calls finishRecording.
        activity.handler.postDelayed(this, 1000L);
        CommonUtils.log("record time:"
                + String.valueOf(System.currentTimeMillis()
                        - activity.lastTickTime) + ", show:" + count);
        activity.lastTickTime = System.currentTimeMillis();
        if (!activity.recordingStopped) {
            activity.setRecordTime(String.valueOf(count++));
        } else {
            activity.finishRecording();
        }
    }

    public void reset(){
        count = 1;
    }

    /**
     * count holds the next value to show, so one less is the number already shown; right after
     * reset that is 0.
     */
    public int getCount() {
    	return count - 1;
	}
}
