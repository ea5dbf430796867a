/*
 * Handles the agent-host row of the member menu. Unless the chosen member is the logged-in user,
 * it closes the dialog, shows the first selection mark and asks the activity to set that member's
 * role to 3.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.view.View;

class AgentSetClickListener implements View.OnClickListener {
	final AnchorMenuClickListener menu;
	final Dialog dialog;
	AgentSetClickListener(AnchorMenuClickListener menu, Dialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (menu.adapter.activity.membersData.items.get(menu.position).accountid != menu.adapter.activity.loginInfo.accountId) {// 如果設置的代理已經是自己就不需要再設置一次了
			// The change is skipped only when the target already has role 3 and the user's own
			// role (pendingIndex) is 1. Every other combination goes ahead.
			if (menu.adapter.activity.membersData.items.get(menu.position).role != 3
					|| menu.adapter.activity.pendingIndex != 1) {
				// 设置为代理抬长
				dialog.dismiss();
				menu.adapter.activity.firstAvatar.setVisibility(View.VISIBLE);
				menu.adapter.activity.secondAvatar.setVisibility(View.INVISIBLE);
				menu.adapter.activity.setAnchorRole(menu.position, menu.adapter.activity.membersData.items.get(
					menu.position).accountid, 3);
			}
		}
	}
}
