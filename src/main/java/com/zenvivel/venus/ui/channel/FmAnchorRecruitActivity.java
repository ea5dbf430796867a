/*
 * Lists host recruitment entries fetched from "fm/hostrecruitlist" in a pull-to-refresh list, and
 * opens a channel page when an entry is tapped. The action-bar right item opens a bottom dialog
 * with one button per channel in recruitData.fms, each wired to a RecruitItemClickListener that
 * holds its index. A comment bar fragment can slide in over the content and is removed through the
 * back stack or on destroy. Tapping the anchor layout opens the user's own recruit list for a
 * result that updates the pending-review text. Package-level static helpers let the listener
 * classes reach the private loading and comment-bar methods.
 */
package com.zenvivel.venus.ui.channel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.ui.channelv2.ChannelContentActivity;
import com.zenvivel.venus.ui.gankv2.CommentBottomFragment;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.ItemListener;
import com.zenvivel.venus.widget.OnHeaderListener;
import com.zenvivel.venus.widget.OnScrollListener;

public class FmAnchorRecruitActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	LinearLayout fmLayout;
	TextView remainsText;
	HDListFragment recruitList;
	Dialog fmPickerDialog;
	MenuItem rightMenuItem;
	/**
	 * Starts as an empty object in findViews, and the picker menu does nothing until its fms list
	 * holds at least one channel.
	 */
	FmHostrecruitlist.FmHostrecruitlistData recruitData;
	ItemListener pageListener = new PageListener(this);

	PagedAdapter<FmHostrecruitlist.FmHostrecruitlistDataItems> recruitAdapter = new RecruitListAdapter(
			this, this);
	OnHeaderListener scrollListener = new RecruitScrollListener(this);
	OnScrollListener refreshListener = new RecruitRefreshListener(this);

	/**
	 * Static entry so that helper classes in this package can call the private showCommentBar.
	 */
	static void showCommentBarFor(FmAnchorRecruitActivity activity, int recordType,
			boolean isRight, int uniqueId) {
		activity.showCommentBar(recordType, isRight, uniqueId);
	}

	static void loadRecruitsFor(FmAnchorRecruitActivity activity, boolean isReload) {
		activity.loadRecruits(isReload);
	}

	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}

	private void findViews() {
		// Created before the first load, so onOptionsItemSelected never reads a null recruitData.
		recruitData = new FmHostrecruitlist.FmHostrecruitlistData();
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setIcon(new BitmapDrawable());
		bar.setTitle("主播招聘");

		fmLayout = (LinearLayout) findViewById(R.id.fmanchor_layout);
		fmLayout.setOnClickListener(this);

		recruitList = (HDListFragment) getSupportFragmentManager().findFragmentByTag(
				"black_list_change");
		// The refresh listener and adapter are attached before loadRecruits runs, so the first
		// response has a list to fill.
		recruitList.getRefreshListView().setOnRefreshListener(refreshListener);
		recruitList.setAdapter(recruitAdapter);
		recruitList.setLoadMoreEnabled(false);
		recruitList.getRefreshListView().setOnItemClickListener(this);
		loadRecruits(true);

		remainsText = (TextView) findViewById(R.id.fm_remains);
		// The anchor layout starts hidden, even though its click listener is set above.
		fmLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Added with an empty title; the picker dialog opens only once this title is non-empty.
		rightMenuItem = menu.add(Menu.NONE, R.id.home_bar_right, Menu.NONE, "");
		rightMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		rightMenuItem.setVisible(true);
		return true;
	}

	@Override
	protected void clearSpeakFragment() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment speak = fm.findFragmentByTag("speek_animation");
		// The transaction is committed only when the tagged fragment exists; otherwise it is left
		// unused.
		FragmentTransaction fmt = fm.beginTransaction();
		if (speak != null) {
			fmt.remove(speak).commit();
		}
		super.clearSpeakFragment();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base class handles the item first, and the method returns true for every item.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case R.id.home_bar_right:
			// 显示所有的FM频道
			if (recruitData.fms.size() > 0) {
				hideCommentBar();
				// The dialog is built once and cached, so its buttons reflect the fms list as it
				// was on the first tap, and later changes to the list do not rebuild it.
				if (fmPickerDialog == null) {
					fmPickerDialog = new Dialog(this, R.style.showdialog);
					fmPickerDialog.setCancelable(true);
					fmPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					LinearLayout layout = new LinearLayout(this);
					layout.setBackgroundColor(getResources().getColor(
							R.color.anchor_recruit_color));
					layout.setOrientation(LinearLayout.VERTICAL);
					layout.setGravity(Gravity.CENTER);
					TextView tipText = new TextView(this);
					tipText.setText("请选择您的频道");
					tipText.setTextColor(0xffffffff);
					tipText.setGravity(Gravity.CENTER);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, ViewUtils.dipToPx(10, this), 0, 0);
					params.gravity = Gravity.CENTER;
					tipText.setLayoutParams(params);
					layout.addView(tipText);

					ScrollView scroll = new ScrollView(this);
					layout.addView(scroll);
					LinearLayout innerLayout = new LinearLayout(this);
					innerLayout.setOrientation(LinearLayout.VERTICAL);
					innerLayout.setGravity(Gravity.CENTER);
					scroll.addView(innerLayout);
					Button button = null;
					// Each button shows "fmnumber  title" and gets its own listener bound to index
					// i; for example, the third channel's button passes 2.
					for (int i = 0; i < recruitData.fms.size(); i++) {
						button = new Button(this);
						button.setBackgroundResource(R.drawable.btn_login);

						params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(ViewUtils.dipToPx(10, this),
								ViewUtils.dipToPx(5, this), ViewUtils.dipToPx(10, this), 0);
						button.setText(recruitData.fms.get(i).fmnumber + "  "
								+ recruitData.fms.get(i).title);
						button.setGravity(Gravity.CENTER);
						button.setLayoutParams(params);
						innerLayout.addView(button);
						button.setOnClickListener(new RecruitItemClickListener(
								this, i));
					}

					// A final cancel button is added after the channel buttons, inside the same
					// scroll area.
					button = new Button(this);
					button.setBackgroundResource(R.drawable.btn_login);
					button.setText("取消");
					params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(ViewUtils.dipToPx(10, this),
							ViewUtils.dipToPx(5, this), ViewUtils.dipToPx(10, this), 0);
					button.setGravity(Gravity.CENTER);
					button.setLayoutParams(params);
					innerLayout.addView(button);
					button.setOnClickListener(new CancelClickListener(this));

					// The content width is set to the full display width, and the window is pinned
					// to the bottom of the screen.
					fmPickerDialog.setContentView(layout,
							new ViewGroup.LayoutParams(
									getWindowManager().getDefaultDisplay()
											.getWidth(),
									ViewGroup.LayoutParams.WRAP_CONTENT));
					fmPickerDialog.getWindow().setGravity(Gravity.BOTTOM);
				}
				// With an empty menu title nothing is shown; otherwise the dialog is shown unless
				// it is already open.
				if (rightMenuItem.getTitle().toString().length() <= 0) {

				} else {
					if (!fmPickerDialog.isShowing()) {
						fmPickerDialog.show();
					}
				}
			}
			break;
		}
		return true;
	}

	/**
	 * A reload sends sinceid 0, maxid 0 and startpage -1. Paging instead sends the adapter's since
	 * and max ids and its current page plus one, so page 2 requests page 3. The isReload flag is
	 * also handed to RecruitRequest.
	 */
	private void loadRecruits(boolean isReload) {
		ApiRequest<FmHostrecruitlist> request = new RecruitRequest(this, this,
				isReload);
		FmHostrecruitlist.Input input = new FmHostrecruitlist.Input();
		if (!isReload) {
			input.setSinceid(recruitAdapter.getSinceId());
			input.setMaxid(recruitAdapter.getMaxId());
			input.setStartpage(recruitAdapter.getCurrentPage() + 1);
		} else {
			input.setSinceid(0);
			input.setMaxid(0);
			input.setStartpage(-1);
		}
		request.send("fm/hostrecruitlist", input);
	}

	private void showCommentBar(int recordType, boolean isRight, int uniqueId) {
		Bundle bundle = new Bundle();
		// The fragment argument is always 24; the caller's recordType reaches only the callback.
		bundle.putInt("record_type", 24);

		CommentBottomFragment speakFrag = (CommentBottomFragment) Fragment
				.instantiate(this, CommentBottomFragment.class.getName(),
						bundle);
		speakFrag.setCallback(new CommentCallback(this, isRight, uniqueId, recordType));

		// The fragment is added over android.R.id.content under a fixed tag and pushed on the back
		// stack, which is what lets hideCommentBar remove it with popBackStack.
		getSupportFragmentManager()
				.beginTransaction()
				.add(android.R.id.content, speakFrag,
						"tag_comment_bottom_bar")
				.setCustomAnimations(R.drawable.photo_buttom_up, R.drawable.photo_buttom_down,
						R.drawable.photo_buttom_up, R.drawable.photo_buttom_down)
				.addToBackStack((String) null).commit();
	}

	/**
	 * Pops the top back-stack entry only when the comment bar is present, so with no bar open the
	 * back stack is left alone.
	 */
	final void hideCommentBar() {
		if (getSupportFragmentManager().findFragmentByTag(
				"tag_comment_bottom_bar") != null) {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.fmanchor_layout:
			// 跳转到我的招聘列表
			intent = new Intent(this, FmMyRecruitActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the startActivityForResult call in onClick.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The same "count" extra, with default 0, updates both the stored remains and the
				// text; for example, 3 gives "3位主播等待您的审核呢！".
				recruitData.setRemains(data.getIntExtra("count", 0));
				remainsText.setText(data.getIntExtra("count", 0) + "位主播等待您的审核呢！");
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 当前activity被销毁时，移除评论栏
		FragmentManager fm = getSupportFragmentManager();
		Fragment bottom = fm.findFragmentByTag("tag_comment_bottom_bar");
		if (bottom != null) {
			// commitAllowingStateLoss is used because state may already be saved when the activity
			// is destroyed, and a plain commit would then throw.
			fm.beginTransaction().remove(bottom).commitAllowingStateLoss();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The item is read through the AdapterView's own adapter, which accounts for any wrapping
		// the list view applies, so the position lines up with the tapped row.
		FmHostrecruitlist.FmHostrecruitlistDataItems item = (FmHostrecruitlist.FmHostrecruitlistDataItems) adapter
				.getAdapter().getItem(position);
		Intent intent = new Intent(this, ChannelContentActivity.class);
		intent.putExtra("extra_fmid", item.fmid);
		startActivity(intent);
	}

}
