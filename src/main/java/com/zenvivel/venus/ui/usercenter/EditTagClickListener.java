/*
 * Routes clicks from the tag editor's buttons by view id. One button hides the tag list and shows
 * the text input with the keyboard open. One cycles to the next tag group and reloads its random
 * tags. One hides the input and brings the tag list back.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.R;

class EditTagClickListener implements View.OnClickListener{
	final UserCenterEditTagActivity activity;
	EditTagClickListener(UserCenterEditTagActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit_tag_btn://添加按钮
			activity.myTagsPanel.setVisibility(View.GONE);
			activity.editButtonPanel.setVisibility(View.GONE);
			activity.inputPanel.setVisibility(View.VISIBLE);
			activity.tagInput.requestFocus();
			activity.inputMethodManager.showSoftInput(activity.tagInput, 0);
			break;
		case R.id.edit_tag_refresh://换一批
			// The group index wraps around: with 3 groups, index 2 goes back to 0, and any lower
			// index advances by one.
			if(activity.groupIndex==activity.groupsData.list.size()-1){
				activity.groupIndex=0;
			}else{
				activity.groupIndex = activity.groupIndex + 1;
			}
			
			activity.groupId=activity.groupsData.list.get(activity.groupIndex).id_;
			activity.groupTipText.setText(activity.groupsData.list.get(activity.groupIndex).tip);
			activity.randomTagsLayout.removeAllViews();
			// The old random tags are dropped and their views removed before the reload fills them
			// again.
			activity.randomTags=null;
			activity.loadRandomTags();
			break;
		case R.id.edit_tag_canel:
			activity.hideSoftInput();
			activity.inputPanel.setVisibility(View.GONE);
			activity.myTagsPanel.setVisibility(View.VISIBLE);
			activity.editButtonPanel.setVisibility(View.VISIBLE);
			break;
		}
	}
}
