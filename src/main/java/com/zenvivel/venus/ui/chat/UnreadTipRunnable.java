/*
 * Polls the chat list every 20 seconds while the activity is not finishing. Once more than four
 * rows come from accounts other than the user's, it shows the make-tag view: it clears the
 * thread's tag preference, plays the tag sound and slides the view into place. After that the
 * runnable does not repost itself.
 */
package com.zenvivel.venus.ui.chat;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

class UnreadTipRunnable implements Runnable {
	
	final ChatActivity activity;
	
	UnreadTipRunnable(ChatActivity context) {
    	activity = context;
    }

	@Override
	public void run() {
		// Counts rows from other accounts; the scan stops as soon as the count passes four.
		int otter = 0;
		boolean need = false;
		for(int i = 0; i < activity.chatListFragment.ensureList().getCount(); i++){
			Cursor cursor = (Cursor) activity.chatListFragment.ensureList().getItem(i);
			String messageJson = cursor.getString(cursor.getColumnIndexOrThrow("message"));
			int accountid = cursor.getInt(cursor.getColumnIndexOrThrow("accountid"));
			Packet.TMessage message = CommonUtils.fromJson(messageJson, Packet.TMessage.class);
			if(activity.userProfile.accountId != accountid){
				otter +=1;
			}
			// For example, rows from others at indexes 0, 2, 3, 5 and 6 bring the count to 5 at
			// index 6, and the loop breaks.
			if(otter > 4){
				need = true;
				break;
			}
		}
		if(need){
			// The preference key is "tag" followed by the thread id, set to false.
			activity.prefs.edit().putBoolean("tag" + activity.thread, false).commit();
			activity.playTagSound(activity);
			activity.makeTagView.setVisibility(View.VISIBLE);
			// Y moves from five times the view's own height below its place to its place.
			TranslateAnimation tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 5f,Animation.RELATIVE_TO_SELF, 0f);
			// setFillAfter keeps the end position after the 1000 ms animation.
			tranAnim.setFillAfter(true);
			tranAnim.setDuration(1000);
			activity.makeTagView.startAnimation(tranAnim);
			new Handler().removeCallbacks(this);
		}else{
			// Re-posting itself makes the check repeat until the condition holds or the activity
			// finishes.
			if(!activity.isFinishing())new Handler().postDelayed(this, 20000);
		}
	}
	
}
