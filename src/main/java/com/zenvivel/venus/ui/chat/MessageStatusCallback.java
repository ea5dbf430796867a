/*
 * Writes a message's final send status once a server time request returns. Success stores the
 * status and the server time, converted from seconds to milliseconds, in the chat row; an error
 * stores the same status with the device clock instead.
 */
package com.zenvivel.venus.ui.chat;

import android.content.ContentValues;
import android.content.Context;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.StatisticsGettime;
import com.zenvivel.venus.utli.ApiAsyncTask;

class MessageStatusCallback extends ApiAsyncTask<StatisticsGettime> {
	
	final ChatActivity activity;
	final SendStatus status;
	final int messageId;
	
	MessageStatusCallback(ChatActivity activity, Context applicationContext, SendStatus status, int messageId) {
    	super(applicationContext);
    	this.activity = activity;
    	this.status = status;
    	this.messageId = messageId;
    }

	@Override
	protected void onSuccess(StatisticsGettime result) {
		ContentValues values = new ContentValues();
		// The status is stored by ordinal, so reordering SendStatus changes the stored values.
		values.put("send_status", status.ordinal());
		// The server time is in seconds: 1200 becomes 1,200,000 ms.
		values.put("_timestamp", result.getData().time * 1000L);
		
		// URI code 101 with messageId addresses the single row. The update goes through the
		// application instance's ContentResolver rather than the activity.
		VenusApplication.getInstance().getContentResolver().update(ChatMessageTable.getInstance().buildUri(101, messageId), values, null, null);
	}
	
	@Override
	protected void onError(int what, String message) {
		ContentValues values = new ContentValues();
		values.put("send_status", status.ordinal());
		values.put("_timestamp", System.currentTimeMillis());
		VenusApplication.getInstance().getContentResolver().update(ChatMessageTable.getInstance().buildUri(101, messageId), values, null, null);
	}
	
}
