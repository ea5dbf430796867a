/*
 * Attached to each row's remove button. A tap builds a confirmation dialog naming the blacklisted
 * user and shows it. The dialog's positive button hands off to BlackListRemoveConfirmListener,
 * which reads back this listener's adapter, item and position.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsercenterBlacklist.UsercenterBlacklistDataLists;

class BlackListRemoveListener implements View.OnClickListener {
	
	final SettingBlackListAdapter adapter;
	final UsercenterBlacklistDataLists item;
	final int position;
	
	BlackListRemoveListener(SettingBlackListAdapter adapter, UsercenterBlacklistDataLists item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		PopupConfig config = new PopupConfig();
		config.setNegativeText("确定将" + item.nickname + "移出黑名单？");
		config.setPositiveListener(new BlackListRemoveConfirmListener(this));
		// Stored on the activity so that the confirm listener can cancel it later.
		adapter.activity.dialog = adapter.activity.createDialog(config);
		if (adapter.activity.dialog != null && !adapter.activity.dialog.isShowing()) {
			adapter.activity.dialog.show();
		}
	}
	
}
