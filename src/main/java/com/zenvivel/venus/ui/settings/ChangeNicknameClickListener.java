/*
 * Responds to a request to buy a nickname change. After closing any open dialog, it compares the
 * cached gold with 580. Below that amount it shows a cancelable recharge prompt whose positive
 * button opens the shop through RechargeDialogListener. Otherwise it marks the change as paid and
 * opens the editing UI.
 */
package com.zenvivel.venus.ui.settings;

import android.graphics.Color;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;

class ChangeNicknameClickListener implements View.OnClickListener {

	final SettingsChangeNicknameActivity activity;
	
	ChangeNicknameClickListener(SettingsChangeNicknameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.cancel();
		}
		
		// For example, 579 gold shows the recharge prompt, while exactly 580 goes on to editing.
		if(activity.userInfo.gold < 580) {
			PopupConfig config = new PopupConfig();
			config.setCancelable(true);
			config.setPositiveText(activity.getString(R.string.dialog_title));
			config.setNegativeText("元宝不足，现在就去充值！");
			config.setPositiveListener(new RechargeDialogListener(this));
			activity.dialog = activity.createDialog(config);
			
			if(activity.dialog !=null && !activity.dialog.isShowing()) {
				activity.dialog.show();
			}
		}else{
			// Clearing freeChange makes ChangeNicknameCallback deduct the cost once the server
			// accepts the new name.
			activity.freeChange = false;
			activity.tipLayout.setVisibility(View.VISIBLE);
			activity.inputLayout.setVisibility(View.VISIBLE);
			activity.tipText.setText("您现在有一次修改昵称的机会");
			activity.tipText.setTextColor(Color.BLACK);
			activity.nicknameText.setVisibility(View.VISIBLE);
            activity.saveMenuItem.setEnabled(true);
			activity.nicknameEdit.setText(activity.userInfo.nickname);
			activity.nicknameEdit.setSelection(activity.userInfo.nickname.length());
			activity.nicknameEdit.setFocusable(true);
			activity.nicknameEdit.setFocusableInTouchMode(true);
			activity.nicknameEdit.requestFocus();
			activity.nicknameLayout.setVisibility(View.GONE);
				
		}
		
	}
}
