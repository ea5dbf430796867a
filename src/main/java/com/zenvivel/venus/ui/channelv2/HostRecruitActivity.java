/*
 * Shows the recruitment list for one channel, loaded from fm/hostrecruitlist into an
 * HDListFragment found by tag, with refresh and paging listeners attached. Channel id and role id
 * come from intent extras. Roles 1 and 3 get a menu item that opens a TranslucentBgFragment bottom
 * bar, whose VoiceSubmitCallback receives the submission. Tapping a row opens
 * ChannelSingleActivity for that row's channel. The anchor layout, hidden at start, opens
 * FmMyRecruitActivity, and an OK result from it updates the waiting-count text.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.ui.gankv2.TranslucentBgFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class HostRecruitActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	public static String EXTRA_RECRUIT_FM_ID = "recruit_fm_id";
	
	public static String EXTRA_ROLE_ID = "recurit_role_id";

	HDListFragment listFragment;
	LinearLayout fmanchorLayout;
	TextView remainsText;

	MenuItem createMenuItem;

	private int fmId = -1;
	/**
	 * Stays -1 when the extra is absent, which matches neither 1 nor 3, so no create item is
	 * added.
	 */
	int roleId = -1;
	/**
	 * Starts as an empty object; in the code shown here only its remains count is updated, from
	 * onActivityResult.
	 */
	FmHostrecruitlist.FmHostrecruitlistData recruitData;

	/**
	 * These listeners are built at field initialisation, each holding this activity.
	 */
	EmptyViewProvider loadMoreListener = new EmptyViewFactory3(this);

	BaseListAdapter<FmHostrecruitlist.FmHostrecruitlistDataItems> listAdapter = new RecruitListAdapter(this, this);

	PullStateListener pageScrollListener = new LoadMoreScrollListener(this);

	ScrollFinishListener refreshListener = new RefreshListener2(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.fmanchorrecruit);
	}

	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}

	private void findViews() {
		recruitData = new FmHostrecruitlist.FmHostrecruitlistData();
		ActionBar ac = getSupportActionBar();
		ac.setDisplayHomeAsUpEnabled(true);
		ac.setDisplayShowTitleEnabled(true);
		ac.setIcon(new BitmapDrawable());
		ac.setTitle("管理组招募");
		this.fmId = getIntent().getIntExtra(EXTRA_RECRUIT_FM_ID, -1);
		this.roleId = getIntent().getIntExtra(EXTRA_ROLE_ID, -1);
		fmanchorLayout = (LinearLayout) findViewById(R.id.fmanchor_layout);
		fmanchorLayout.setOnClickListener(this);

		// The fragment is looked up by tag, so the layout set in initLayout must declare it as
		// "black_list_change", or the next line fails on null.
		listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("black_list_change");
		listFragment.getRefreshListView().setOnRefreshListener(refreshListener);
		listFragment.setListAdapter(listAdapter);
		// The list stays hidden until loaded, and the first load is a refresh.
		listFragment.setListShown(false);
		listFragment.getRefreshListView().setOnItemClickListener(this);

		loadList(true);
		remainsText = (TextView) this.findViewById(R.id.fm_remains);
		fmanchorLayout.setVisibility(View.GONE);
		
	}
	  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
			// Only roles 1 and 3 get the item, whose id onOptionsItemSelected matches to open the
			// comment bar.
			if (roleId == 1 || roleId == 3) {
				createMenuItem = menu.add(Menu.NONE, R.id.home_bar_right, Menu.NONE, "新建");
				android.support.v4.view.MenuItemCompat.setShowAsAction(createMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
				createMenuItem.setVisible(true);
			}
		return true;
	}
	
	@Override
	protected void handleBack() {
		super.handleBack();
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.home_bar_right:
			showCommentBar(this.fmId, false, 0);
			break;
		default:
			break;
		}
		return true;
	}
	
	void loadList(boolean isRefresh){
		ApiAsyncTask<FmHostrecruitlist> task = new RecruitListCallback(HostRecruitActivity.this, this, isRefresh);
		FmHostrecruitlist.Input requestInput = new FmHostrecruitlist.Input();
		// A refresh zeroes sinceid and maxid and asks for startpage -1. Loading more takes the ids
		// from the adapter and asks for the page after its highlight index; for example, index 2
		// requests page 3.
		if (!isRefresh) {
			requestInput.setSinceid(listAdapter.getFirstId());
			requestInput.setMaxid(listAdapter.getSinceId());
			requestInput.setFmid(fmId);// 要传频道的id
			requestInput.setStartpage(listAdapter.getHighlightIndex() + 1);
		} else {
			requestInput.setSinceid(0l);
			requestInput.setMaxid(0l);
			requestInput.setFmid(fmId);
			requestInput.setStartpage(-1);
		}
		task.send("fm/hostrecruitlist", requestInput);
	}
	
	void showCommentBar(int id,boolean reply,int parentId){
		Bundle extras = new Bundle();
		// The bottom bar receives its record type through its arguments bundle.
		extras.putInt("record_type", 24);
		TranslucentBgFragment commentTools = (TranslucentBgFragment) Fragment.instantiate(this, TranslucentBgFragment.class.getName(), extras);
		// From the menu this is called with fmId, false and 0, so the callback gets a non-reply
		// post for the channel.
		commentTools.setReplyCallback(new VoiceSubmitCallback(this, reply, parentId, id));
		// Added under the tag that hideCommentBar and onDestroy look up, and pushed on the back
		// stack so that popping the stack removes it.
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, commentTools, "tag_comment_bottom_bar").
		setCustomAnimations(R.drawable.photo_buttom_up, R.drawable.photo_buttom_down, R.drawable.photo_buttom_up, R.drawable.photo_buttom_down).addToBackStack((String) null).commit();
	}
	
	/**
	 * Does nothing when the bar is not shown. Otherwise it hides the reply tool and then pops the
	 * back-stack entry that showCommentBar pushed.
	 */
	final void hideCommentBar() {
		TranslucentBgFragment commentTools = (TranslucentBgFragment) getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar");
		if (commentTools != null) {
			commentTools.hideReplyTool();
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fmanchor_layout:
			Intent intent = new Intent(this, FmMyRecruitActivity.class);
			intent.putExtra("fmid", fmId);
			// Request code 1 is the one onActivityResult checks.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
				// The count defaults to 0. For example, a count of 3 stores remains 3 and shows
				// "3" before the fixed message.
				recruitData.setRemains(data.getIntExtra("count", 0));
				remainsText.setText(data.getIntExtra("count", 0)+"位副抬长等待您的审核呢！");
		}
	}

	@Override
	protected void onDestroy() {
		FragmentManager fm = getSupportFragmentManager();
		// The bottom bar is removed with commitAllowingStateLoss because state may already be
		// saved by the time onDestroy runs.
		Fragment f = fm.findFragmentByTag("tag_comment_bottom_bar");
		if (f != null) {
			fm.beginTransaction().remove(f).commitAllowingStateLoss();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's fmid is passed as "extra_fmid" to ChannelSingleActivity.
		FmHostrecruitlist.FmHostrecruitlistDataItems data = (FmHostrecruitlist.FmHostrecruitlistDataItems) parent.getAdapter().getItem(position);
		Intent intent = new Intent(this,ChannelSingleActivity.class);
		intent.putExtra("extra_fmid", data.fmid);
		startActivity(intent);
	}
}
