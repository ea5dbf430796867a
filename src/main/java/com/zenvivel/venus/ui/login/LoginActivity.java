/*
 * Hosts the password login screen: LoginFragment inside list_layout, titled "登录", with a title bar
 * whose background is an empty drawable. Back from the title bar or the hardware key goes through
 * dismissReplyTool first. An open reply tool in bar mode 1 is discarded and the activity stays;
 * otherwise the normal back handling runs.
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
 * 登录.
 */
public class LoginActivity extends BaseLoginActivity {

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
		getTitleBar().setTitle("登录");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The tag lookup keeps a restored LoginFragment from being added a second time when the
		// activity is recreated.
		if (getSupportFragmentManager().findFragmentByTag(LoginFragment.FRAGMENT_TAG) == null) {
			ft.add(R.id.layout_list,
					Fragment.instantiate(this, LoginFragment.class.getName(), null),
					LoginFragment.FRAGMENT_TAG).commit();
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
		// Returning false after a discard stops the press from reaching the superclass, so the
		// screen is not closed.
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
		// A null fragment or any bar mode other than 1 leaves the reply tool alone and reports
		// false.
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
