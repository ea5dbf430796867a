/*
 * Runs when the user confirms a removal in the dialog. It first closes the dialog held on the
 * activity. It then sends the row item's account id to the usercenter/deleteblacklist endpoint
 * with a progress message, and BlackListDeleteCallback handles the reply.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

import com.zenvivel.venus.model.UsercenterDeleteblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BlackListRemoveConfirmListener implements View.OnClickListener {
	
	final BlackListRemoveListener parent;
	
	BlackListRemoveConfirmListener(BlackListRemoveListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		
		if (parent.adapter.activity.dialog != null) {
			parent.adapter.activity.dialog.cancel();
		}
		
		ApiAsyncTask<UsercenterDeleteblacklist> task =new BlackListDeleteCallback(this, parent.adapter.activity);

		UsercenterDeleteblacklist.Input input = new UsercenterDeleteblacklist.Input();
		input.setAccountid(String.valueOf(parent.item.accountid));
		task.sendWithActivity("usercenter/deleteblacklist", input, parent.adapter.activity, "移除中...");
		
	}
}
