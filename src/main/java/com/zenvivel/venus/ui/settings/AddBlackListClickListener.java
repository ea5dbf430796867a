/*
 * Sends the add-to-blacklist request for the account picked in BlackListChangeActivity, after
 * closing any open confirm dialog. AddBlackListCallback handles the reply.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class AddBlackListClickListener implements View.OnClickListener {
	final BlackListChangeActivity activity;
	AddBlackListClickListener(BlackListChangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.confirmDialog!=null)
			activity.confirmDialog.cancel();
		// The callback keeps this listener so it can reach the activity's selection and result
		// list.
		ApiAsyncTask<UsercenterAddblacklist> callback = new AddBlackListCallback(this, activity);
		
		UsercenterAddblacklist.Input input = new UsercenterAddblacklist.Input();
		// The one picked account id goes out as a string in the accountids field.
		input.setAccountids(String.valueOf(activity.selectedAccountId));
		callback.sendWithActivity("usercenter/addblacklist", input, activity, "添加中...");
	}
}
