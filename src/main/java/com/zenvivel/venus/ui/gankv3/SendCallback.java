/*
 * Events the reply tool reports: sending with or without a share flag, a finished recording, a
 * discard, and the at bar's removal.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.media.RecordSession;

public interface SendCallback {
	public void onSend(int recordSeconds, String atFriendIds, String atFriendNicks, String mediaPath, String recordPath);
	public void onSendWithFlag(int recordSeconds, String atFriendIds, String atFriendNicks, String mediaPath, String recordPath, boolean shareToDynamic);
	
	public void onSendRecord(RecordSession session, int time, String recordPath);
	public void onDiscard();
	public void onClear();
}
