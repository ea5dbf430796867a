/*
 * Lists the user's friends on the third-party platform named in the intent extra, and invites them
 * in bulk. initFriendViews sets the title from the platform, clears the thirdtype preference,
 * wires the HDListView to its refresh, empty-view and scroll listeners and ThirdFriendAdapter, and
 * starts a refresh. loadThirdFriends requests thirdsns/thirdfriend pages through
 * ThirdFriendListCallback. The add button sends friends/batchinvite for the same platform.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FriendsBatchinvite;
import com.zenvivel.venus.model.FriendsBatchinvite;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.IndexListener;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class ThridFriendAddActivity extends BaseActivity implements
		View.OnClickListener, IndexListener {
	private SharedPreferences userInfoPrefs = null;
	private RelativeLayout contentLayout;
	private TextView addFriendButton;
	TextView addFriendTitle;
	LinearLayout emptyLayout;
	HDListView friendListView;
	/**
	 * The refresh, empty-view and scroll listeners are created with this activity and attached to
	 * the list in initFriendViews.
	 */
	ScrollFinishListener refreshListener = new FriendListBottomListener(this);
	EmptyViewProvider emptyViewListener = new EmptyViewFactory(this);
	PullStateListener scrollListener = new FriendListScrollListener(this);

	/**
	 * Besides holding the rows, the adapter's highlight index sets the page number that
	 * loadThirdFriends requests.
	 */
	BaseListAdapter<ThirdsnsThirdfriend.ThirdsnsThirdfriendDataResult> friendAdapter = new ThirdFriendAdapter(
			this, this);

	@Override
	protected void setupContentView() {
		setContentView(R.layout.thirdfriendadd);
	}

	@Override
	protected void initViews() {
		super.initViews();
		this.initFriendViews();
	}


	private void initFriendViews() {
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

		actionBar.setIcon(new BitmapDrawable());

		// Only WEIBO gets the Sina Weibo title; every other value gets the Tencent Weibo title. A
		// missing platform extra throws here.
		if (this.getIntent().getStringExtra("platform").equals("WEIBO")) {
			actionBar.setTitle("添加新浪微博好友");
		} else {
			actionBar.setTitle("添加腾讯微博好友");
		}

		userInfoPrefs = this.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// Putting null for thirdtype removes the key, as SharedPreferences.Editor.putString
		// defines.
		userInfoPrefs.edit().putString("thirdtype", null).commit();
		addFriendTitle = (TextView) this.findViewById(R.id.third_add_friend);
		emptyLayout = (LinearLayout) this.findViewById(R.id.third_layout);
		// The content layout starts visible and the empty layout hidden.
		emptyLayout.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) this
				.findViewById(R.id.thrid_friend_add);
		contentLayout.setVisibility(View.VISIBLE);

		addFriendButton = (TextView) this.findViewById(R.id.third_add_txt);
		addFriendButton.setOnClickListener(this);

		addFriendTitle.setText("已加入抬杠好友");

		friendListView = (HDListView) findViewById(R.id.third_friend_list);
		friendListView.setOnScrollStateChangedListener(this);

		friendListView.setOnRefreshListener(refreshListener);
		friendListView.setOnEmptyViewListener(emptyViewListener);

		friendListView.setAdapter(friendAdapter);

		// The refresh starts only after the adapter and listeners are attached.
		friendListView.startRefresh();
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's own click handling runs before the add-button case.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.third_add_txt:
			ApiAsyncTask<FriendsBatchinvite> callback = new BatchInviteCallback(
					this, this);
			FriendsBatchinvite.Input param = new FriendsBatchinvite.Input();
			param.setPlatform(this.getIntent().getStringExtra("platform"));
			callback.sendWithActivity("friends/batchinvite", param, this,
					"发送中...");
			break;
		}
	}

	@Override
	public void onIndexChanged(int index) {
	}

	/**
	 * With init true, the request asks for the page at the adapter's highlight index; with init
	 * false it asks for the next one. For example, index 2 gives page 2 on init and page 3
	 * otherwise. The account id comes from the app state and the platform from the intent.
	 */
	void loadThirdFriends(boolean init) {
		ApiAsyncTask<ThirdsnsThirdfriend> callback = new ThirdFriendListCallback(
				this, this, init);
		ThirdsnsThirdfriend.Input param = new ThirdsnsThirdfriend.Input();
		param.setAccountid(getAppState().getAccount().accountId);
		param.setPlatform(this.getIntent().getStringExtra("platform"));

		if (!init) {
			param.setStartpage(friendAdapter.getHighlightIndex() + 1);
		} else {

			param.setStartpage(friendAdapter.getHighlightIndex());
		}

		callback.send("thirdsns/thirdfriend", param);
	}
}
