/*
 * Shows host settings for one channel, identified by the "fmid" extra and kept across recreation
 * through saved state. On setup it loads the channel's members from "fm/members" behind a progress
 * dialog. Role changes go to "fm/hostsetrole" with the channel id, account id and role. The anchor
 * layout opens the recruit list for the same channel.
 */
package com.zenvivel.venus.ui.channel;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostsetrole;
import com.zenvivel.venus.model.FmHostsetrole;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.HDGridView;

public class FmAnchorSetActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout leftPanel;
	RelativeLayout fmSection;
	LinearLayout rightPanel;
	RelativeLayout hostSection;
	HDGridView roleGrid;

	int fmId = 0;
	ImageView firstIcon;
	ImageView secondIcon;
	int selectedRole;
	MembersAdapter membersAdapter;

	private LinearLayout fmLayout;
	TextView remainsText;
	FmMembers.FmMembersData membersData;

	/**
	 * Static entry so that helper classes in this package can call the private setMemberRole.
	 */
	static void setMemberRoleFor(FmAnchorSetActivity activity, int position,
			int accountId, int role) {
		activity.setMemberRole(position, accountId, role);
	}

	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}

	private void findViews() {
		// Defaults to 0 when the extra is missing, and that 0 is then sent as the fmid of every
		// request.
		fmId = getIntent().getIntExtra("fmid", 0);
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setIcon(new BitmapDrawable());
		bar.setTitle("主播设置");
		roleGrid = (HDGridView) findViewById(R.id.gridView);
		fmLayout = (LinearLayout) findViewById(R.id.fmanchor_layout);
		fmLayout.setOnClickListener(this);
		remainsText = (TextView) findViewById(R.id.fm_remains);

		membersData = new FmMembers.FmMembersData();
		loadMembers();
	}

	private void loadMembers() {
		ApiRequest<FmMembers> request = new MembersRequest(this, this);
		FmMembers.Input input = new FmMembers.Input();
		input.setFmid(fmId);
		request.sendWithProgress("fm/members", input, this, "数据加载中...");
	}

	private void setMemberRole(int position, int accountId, int role) {
		// The list position and requested role are passed to SetRoleRequest as well as to the
		// server input, so its handler has them alongside the response.
		ApiRequest<FmHostsetrole> request = new SetRoleRequest(this, this,
				position, role);
		FmHostsetrole.Input input = new FmHostsetrole.Input();
		input.setFmid(fmId);
		input.setAccountid(accountId);
		input.setRole(role);
		// Unlike loadMembers, no progress message text is supplied here.
		request.sendWithProgress("fm/hostsetrole", input, this, null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.fmanchor_layout:
			// 跳转到我的招聘列表
			intent = new Intent(this, FmMyRecruitActivity.class);
			// The current channel id goes with the intent, so the recruit list opens for the same
			// channel.
			intent.putExtra("fmid", fmId);
			startActivity(intent);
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

}
