/*
 * Manages one channel's user blacklist; the channel comes from the "fmid" extra and is kept in
 * saved state. The list fragment is filled from "fm/userblacklist" and refreshed through its pull
 * listener. Adding a user starts from a nickname. After local checks, the nickname is sent to
 * "users/getaccountid" through UserLookupRequest, which receives this activity. On destroy the
 * tagged list fragment is removed.
 */
package com.zenvivel.venus.ui.channel;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.model.UsersGetaccountid;
import com.zenvivel.venus.model.UsersGetaccountid;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.ItemListener;
import com.zenvivel.venus.widget.OnScrollListener;

public class FmBlacklistActivity extends BaseActivity {

	private TextView addButton;
	EditText nicknameEdit;
	HDListFragment blacklistFragment;
	int fmId;

	PagedAdapter<FmUserblacklist.FmUserblacklistDataItems> blacklistAdapter = new BlacklistAdapter(
			this,this);
	ItemListener scrollListener = new BlacklistPageListener(this);
	OnScrollListener refreshListener = new BlacklistRefreshListener(this);

	/**
	 * Static entry so that the listener classes in this package can reach the private
	 * loadBlacklist.
	 */
	static void loadBlacklistFor(FmBlacklistActivity activity, boolean isReload) {
		activity.loadBlacklist(isReload);
	}

	@Override
	protected void initContent() {
		super.initContent();

		findViews();
	}

	private void findViews() {
		fmId = getIntent().getIntExtra("fmid", 0);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setIcon(new BitmapDrawable());
		bar.setTitle("黑名单");
		nicknameEdit = (EditText) findViewById(R.id.black_item_edit);
		addButton = (TextView) findViewById(R.id.black_list_add);
		addButton.setOnClickListener(this);

		blacklistFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag(
				"hd_list_fragment");
		blacklistFragment.getRefreshListView().setOnRefreshListener(refreshListener);
		blacklistFragment.setAdapter(blacklistAdapter);
		// Load-more is off and only the fmid is sent, so the request carries no paging fields;
		// isReload goes only to BlacklistRequest.
		blacklistFragment.setLoadMoreEnabled(false);
		blacklistFragment.getRefreshListView().setDivider(null);
		loadBlacklist(true);
	}

	private void loadBlacklist(boolean isReload) {
		ApiRequest<FmUserblacklist> request = new BlacklistRequest(this, this,
				isReload);
		FmUserblacklist.Input input = new FmUserblacklist.Input();
		input.setFmid(fmId);
		request.send("fm/userblacklist", input);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.black_list_add:
			// 增加黑名单 隐藏输入法
			View view = getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) view.getContext()
						.getSystemService(
								Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// Only this emptiness check trims the text. The duplicate check below compares the raw
			// text, so "bob " does not match an entry named "bob".
			if (nicknameEdit.getText().toString().trim().length() <= 0) {
				Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Duplicates are checked only against entries already loaded into the adapter.
				for (int i = 0; i < blacklistAdapter.getItems()
						.size(); i++) {
					if (nicknameEdit
							.getText()
							.toString()
							.equals(blacklistAdapter
									.getItem(i).nickname)) {
						Toast.makeText(this, "该用户已在黑名单中，不能重复添加",
								Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
			ApiRequest<UsersGetaccountid> request = new UserLookupRequest(this,
					this);
			UsersGetaccountid.Input input = new UsersGetaccountid.Input();
			input.setNickname(nicknameEdit.getText().toString());
			// The untrimmed nickname is sent, with a progress dialog and no message.
			request.sendWithProgress("users/getaccountid", input, this, null);
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("fmid", fmId);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		if (savedInstanceState != null) {
			fmId = savedInstanceState.getInt("fmid", 0);
		}
	}

	@Override
	protected void onDestroy() {
		// 当前activity被销毁时，移除列表fragment
		FragmentManager fm = getSupportFragmentManager();
		Fragment fmtomove = fm.findFragmentByTag("hd_list_fragment");
		if (fmtomove != null) {
			// commitAllowingStateLoss avoids the exception that a plain commit throws once state
			// has been saved during teardown.
			fm.beginTransaction().remove(fmtomove).commitAllowingStateLoss();
		}
		super.onDestroy();
	}

}
