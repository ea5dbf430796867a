package com.zenvivel.venus.ui.gankv3;

/**
 * Receives StateRecording, StateRecordEnd and StateNone from the controller.
 */
public interface RecordStateListener {
	/**
	 * @param state    1 开始录音, 2 录音完毕, 3 删除录音
	 */
	void onStateChanged(int state);
}
