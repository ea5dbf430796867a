/*
 * Background thread that walks ChatActivity's cursor from its first row, parses each row's message
 * JSON into a MessageMbody and appends it to the chat list fragment's messages. When it is done it
 * sets the static initialLoad flag.
 */
package com.zenvivel.venus.ui.chat;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;

public class LoadMessagesThread extends Thread{
	
	final ChatActivity activity;
	
	public LoadMessagesThread(ChatActivity context) {
		super();
		activity = context;
	}

	@Override
	public void run() {
		super.run();
		activity.cursor.moveToFirst();
		while(!activity.cursor.isAfterLast()){
			Common.MessageMbody messageMbody = CommonUtils.fromJson(activity.cursor.getString(activity.cursor.getColumnIndexOrThrow("message")), Common.MessageMbody.class);
			activity.chatListFragment.getMessages().add(messageMbody);
			activity.cursor.moveToNext();
		}
		// MessageListFragment2.onLoadFinished merges later cursor rows into messages only after
		// this flag is true.
		ChatActivity.initialLoad = true;
	}
}
