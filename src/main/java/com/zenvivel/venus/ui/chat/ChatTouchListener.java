/*
 * Touch listener on the chat list: on a finger-down, while the static ChatActivity tool panel
 * exists and reports state 1, it asks that panel to show its cancel-voice dialog.
 */
package com.zenvivel.venus.ui.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements android.view.View.OnTouchListener {
	
	final MessageListFragment2 fragment;
	
	ChatTouchListener(MessageListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN && ChatActivity.toolFragment != null && ChatActivity.toolFragment.getPanelState() == 1){
			ChatActivity.toolFragment.showCancelVoiceDialog();
		}
		// Returning false leaves the event to the list, so scrolling and clicks still work.
		return false;
	}
	
}
