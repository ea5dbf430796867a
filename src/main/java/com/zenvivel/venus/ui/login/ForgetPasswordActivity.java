/*
 * Hosts the password-recovery screen: ForgetPasswordFragment inside list_layout, under a title bar
 * with an empty drawable background. Both the title-bar back and the hardware back key first try
 * dismissReplyTool. The screen is left only when no reply tool in bar mode 1 had to be discarded.
 */
package com.zenvivel.venus.ui.login;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;

/**
 * 忘记密码.
 */
public class ForgetPasswordActivity extends BaseLoginActivity {

	@Override
	protected void setupContentView() {
		super.setupContentView();
		setContentView(R.layout.list_layout);
	}

	@Override
	protected void initViews() {
		super.initViews();
		getTitleBar().setBackVisible(true);
		getTitleBar().setHomeEnabled(true);
		getTitleBar().setBackground(new BitmapDrawable());
		getTitleBar().setTitle("忘记密码");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Adds the fragment only when none with that tag exists, so a recreated activity whose
		// fragment the manager restored does not get a second copy.
		if (getSupportFragmentManager().findFragmentByTag(ForgetPasswordFragment.forgetPasswordTag) == null) {
			ft.add(R.id.layout_list,
					Fragment.instantiate(this, ForgetPasswordFragment.class.getName(), null),
					ForgetPasswordFragment.forgetPasswordTag).commit();
		}
	}

	@Override
	protected void goBack() {
		if (!dismissReplyTool()) {
			super.goBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the reply tool was discarded, the press ends there and the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && dismissReplyTool()) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean dismissReplyTool() {
		boolean result = false;
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction();
		ReplyToolFragment replyFragment = (ReplyToolFragment) fm.findFragmentByTag("reply_tool_fragment");
		// Only a ReplyToolFragment found under "reply_tool_fragment" and in bar mode 1 is
		// discarded; in any other state this reports false.
		if (replyFragment != null && replyFragment.getBarMode() == 1) {
			replyFragment.onDiscardClicked();
			result = true;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
