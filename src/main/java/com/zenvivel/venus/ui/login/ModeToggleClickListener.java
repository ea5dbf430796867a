/*
 * Switches the user mode between 1 and 2 on each click of the label, rewrites the label text, and
 * stores the resulting mode back in the view's tag.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.UserModeManager;

class ModeToggleClickListener implements View.OnClickListener{

	final LoginSelectModeActivity activity;
	ModeToggleClickListener(LoginSelectModeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;
		// The tag must already hold an Integer. A tag of 2 switches to mode 1; any other value
		// switches to mode 2.
		Integer tag = (Integer) v.getTag();
		if (tag == 2) {
			textView.setText("模式选择：开发人员");
			UserModeManager.getInstance().setUserMode(1);
		} else {
			textView.setText("模式选择：测试人员");
			UserModeManager.getInstance().setUserMode(2);
		}
		tag = Integer.valueOf(UserModeManager.getInstance().getUserMode());
		v.setTag(tag);
	}
}
