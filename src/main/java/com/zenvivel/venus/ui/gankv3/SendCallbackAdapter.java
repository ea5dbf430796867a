/*
 * Gives every SendCallback method an empty body. Being abstract, it must be subclassed, and each
 * subclass overrides only the events it needs.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.media.RecordSession;

public abstract class SendCallbackAdapter implements SendCallback {

	@Override
	public void onSendRecord(RecordSession session, int time, String recordPath) {
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onDiscard() {
	}

	@Override
	public void onSendWithFlag(int recordSeconds, String atFriendIds,
			String atFriendNicks, String mediaPath, String recordPath, boolean shareToDynamic) {

	}
	
	@Override
	public void onSend(int recordSeconds, String atFriendIds,
			String atFriendNicks, String mediaPath, String recordPath) {

	}
}
