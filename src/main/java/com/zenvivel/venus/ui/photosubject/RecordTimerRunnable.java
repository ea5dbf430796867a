/*
 * Per-second timer run on the activity's timerHandler: while not recording it shows shownCount and
 * advances it, and otherwise it calls stopRecording.
 */
package com.zenvivel.venus.ui.photosubject;

import com.zenvivel.venus.utli.CommonUtils;

class RecordTimerRunnable implements Runnable
{
	final SubjectUploadphotoActivity owner;
	int shownCount;

	RecordTimerRunnable(SubjectUploadphotoActivity activity)
	{
		owner = activity;
		shownCount = 1;
	}
	

	@Override
	public void run()
	{
		// Reschedules itself every second while recording
		owner.timerHandler.postDelayed(this, 1000L);
		
		CommonUtils.log("record time:" + String.valueOf(System.currentTimeMillis() - owner.lastTickTime) + ", show:" + shownCount);
		
		owner.lastTickTime = System.currentTimeMillis();
		if (!owner.recording){
			owner.showRecordSeconds(String.valueOf(shownCount++));
		}else{
			owner.stopRecording();
		}
	}
	
	public void reset(){
		shownCount = 1;
	}
	
	/**
	 * Counts start at 1, so after showing 1, 2 and 3 shownCount is 4 and this returns 3.
	 */
	public int getElapsedSeconds(){
		return shownCount - 1;
	}
}
