/*
 * Handles the server check of whether the user may change the nickname now. When the check reports
 * available equal to 1, it opens the editing UI with the current nickname, the cursor at its end
 * and the save action enabled. Any other value shows the server's message in red and reveals the
 * nickname area instead. Both callbacks do nothing once the activity is finishing.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersNicknamecheck;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class NicknameCheckCallback extends ApiAsyncTask<UsersNicknamecheck> {
	
	final SettingsChangeNicknameActivity activity;
	
	NicknameCheckCallback(SettingsChangeNicknameActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsersNicknamecheck result) {
		
		// The reply can arrive after the user has left the screen, so no views are touched in that
		// case.
		if (activity.isFinishing()) {
			return;
		}
		
		if (result.getData().getAvailable() == 1) {
			activity.tipLayout.setVisibility(View.VISIBLE);
			activity.inputLayout.setVisibility(View.VISIBLE);
			activity.nicknameEdit.setText(activity.userInfo.nickname);
			// Placing the cursor after the last character lets the user append or delete right
			// away.
			activity.nicknameEdit.setSelection(activity.userInfo.nickname.length());
			activity.nicknameEdit.setFocusable(true);
			activity.nicknameEdit.setFocusableInTouchMode(true);
			activity.nicknameEdit.requestFocus();
			activity.nicknameLayout.setVisibility(View.GONE);

            if (activity.saveMenuItem != null) {
                activity.saveMenuItem.setEnabled(true);
            }
		} else {
			String tip = result.getData().getMessage();
			activity.tipText = (TextView)activity.findViewById(R.id.text_tip);
			activity.tipText.setText(tip);
			activity.tipText.setTextColor(Color.RED);
			
			activity.nicknameText.setVisibility(View.GONE);
			activity.nicknameLayout.setVisibility(View.VISIBLE);
			activity.tipLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		
		if (activity.isFinishing()) {
			return;
		}
		
		CommonUtils.showToast(activity, errorMessage);
	}

}
