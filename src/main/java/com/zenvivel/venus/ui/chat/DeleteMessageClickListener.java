/*
 * Positive-button listener of the delete popup built by MessageListFragment2.showDeleteDialog. It
 * closes the dialog, deletes the database row behind the stored adapter position and drops the
 * same index from the fragment's parsed messages list.
 */
package com.zenvivel.venus.ui.chat;

import android.database.Cursor;
import android.view.View;

import com.zenvivel.venus.db.message.ChatMessageTable;

class DeleteMessageClickListener implements android.view.View.OnClickListener {
	
	final MessageListFragment2 fragment;
	final int position;
	
	DeleteMessageClickListener(MessageListFragment2 fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(fragment.dialog != null){
			fragment.dialog.cancel();
		}
		try{
			Cursor cursor = (Cursor) fragment.messageAdapter.getItem(position);
			int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
			// An _id of 0 or less is never deleted. The in-memory entry is removed only when the
			// table reports at least one deleted row.
			if(id > 0){
				if(ChatMessageTable.getInstance().deleteById(fragment.getActivity(), id) > 0){
					fragment.messages.remove(position);
				}
			}
			if(cursor != null){
				cursor.close();
			}
		}catch(Exception ex){
			// Any failure, such as a missing _id column or a bad position, is only printed, and
			// the dialog stays closed.
			ex.printStackTrace();
		}
	}
	
}
