/*
 * Positive-button listener of the resend popup. It closes the dialog, reads the row at the stored
 * adapter position, parses its JSON as a TMessage and hands the content back to ChatActivity along
 * with the row's _id.
 */
package com.zenvivel.venus.ui.chat;

import android.database.Cursor;
import android.view.View;

import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

class ResendMessageClickListener implements android.view.View.OnClickListener {
	
	final MessageListFragment2 fragment;
	final int position;
	
	ResendMessageClickListener(MessageListFragment2 fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(fragment.dialog != null){
			fragment.dialog.cancel();
		}
		// There is no try/catch here, unlike the delete listener, so a bad position or unreadable
		// JSON throws.
		Cursor cursor = (Cursor) fragment.messageAdapter.getItem(position);
		int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		Packet.TMessage message = CommonUtils.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("message")), Packet.TMessage.class);
    	// A positive giftid selects sendGiftDirect. Anything else goes to resendMessage with all
    	// text, photo, voice and face fields, whether they are filled or not.
    	if(message.giftid > 0){
    		fragment.getChatActivity().sendGiftDirect(message.giftname, message.giftimg, message.giftid, message.giftcount, id);
    	}else{
    		fragment.getChatActivity().resendMessage(message.msg, message.photo, message.voice, message.voicetime, message.faceid, message.faceurl, id);
    	}
	}
	
}
