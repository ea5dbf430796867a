/*
 * Callback for the heart toggle in ChatActivity. The selected state of heatView before the change
 * decides the toast text and the heart value written to the conversation; the view is then flipped
 * and its label follows the new state.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowToggleCallback extends ApiAsyncTask<FeedsFollow> {
	
	final ChatActivity activity;
	
	FollowToggleCallback(ChatActivity context, Context applicationContext) {
    	super(applicationContext);
    	activity = context;
    }

	@Override
	protected void onSuccess(FeedsFollow result) {
		super.onSuccess(result);
	    // The toast text is chosen from the state before the flip.
	    CommonUtils.showToast(activity, activity.heatView.isSelected() ? "已取消标识" : "操作成功");
	    
	    // A selected view means the heart is currently set, so 0 is stored to clear it; an
	    // unselected view stores 1.
	    ConversationTable.getInstance().setHeart(activity, activity.heatView.isSelected() ? 0 : 1, activity.thread);
	    activity.heatView.setSelected(!activity.heatView.isSelected());
	    activity.heatWord.setText(activity.heatView.isSelected() ? "已开心" : "开心");
	}
	
	@Override
	protected void onError(int what, String message) {
		super.onError(what, message);
		// This exact server message is handled like a success: the stored heart and the view still
		// toggle. This method adds no toast of its own.
		if("已经设置过".equals(message)){
			ConversationTable.getInstance().setHeart(activity, activity.heatView.isSelected() ? 0 : 1, activity.thread);
			activity.heatView.setSelected(!activity.heatView.isSelected());
			activity.heatWord.setText(activity.heatView.isSelected() ? "已开心" : "开心");
		}
	}
	
}
