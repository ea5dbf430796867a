/*
 * Shows one channel's detail page. It reads the channel id and role from the host activity's
 * intent, requests the detail through ChannelDetailCallback, and then bindFmData fills the title
 * bar, the join or exit button and a row of member channel icons. Taps on the menu item, the four
 * entry rows, the member icons and the join button either open other screens or send a follow
 * request, and ChannelJoinCallback writes the new state back into isJoin and the button. The
 * settings screen sends edited fields back through onActivityResult under request code 151.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmUmanage;
import com.zenvivel.venus.model.FmUmanage.FmUmanageData;
import com.zenvivel.venus.model.FmUmanage.FmUmanageDataList;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.List;

public class ChannelDetailFragment extends BaseFragment implements View.OnClickListener {
	

	/**
	 * Stays -1 when the intent has no id, in which case no request is sent.
	 */
	int channelId = -1;
	private int channelType = -1;

	FmUmanageData data;

	LinearLayout contentLayout;

	TextView joinButton;

	private RelativeLayout helpButton;

	private RelativeLayout recruitButton;

	private RelativeLayout membersButton;

	private LinearLayout membersContainer;

	private RelativeLayout giftRankButton;

	Dialog confirmDialog;

	/**
	 * Copied from data.fms.isjoin and later updated by ChannelJoinCallback. A value of 1 makes the
	 * button ask for exit confirmation, and any other value sends a join request straight away.
	 */
	int isJoin;
	
	/**
	 * Set by onCreateOptionsMenu and read by the callbacks, which null-check it.
	 */
	MenuItem menuItem = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.channel_detail, container, false);
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		activity = (BaseActivity) getActivity();

		channelId = getActivity().getIntent().getIntExtra(ChannelDetailActivity.itemIdKey, -1);
		channelType = getActivity().getIntent().getIntExtra(ChannelDetailActivity.roleKey, -1);
		setHasOptionsMenu(true);
		
		contentLayout = (LinearLayout) rootView.findViewById(R.id.channel_detail_content);

		joinButton = (TextView) rootView.findViewById(R.id.channel_detail_add_or_exit);

		helpButton = (RelativeLayout) rootView.findViewById(R.id.channel_detail_help);
		helpButton.setOnClickListener(this);

		recruitButton = (RelativeLayout) rootView.findViewById(R.id.channel_detail_recruit);
		recruitButton.setOnClickListener(this);
		membersButton = (RelativeLayout) rootView.findViewById(R.id.channel_detail_members);
		membersButton.setOnClickListener(this);
		giftRankButton = (RelativeLayout) rootView.findViewById(R.id.channel_detail_gift_rank);
		giftRankButton.setOnClickListener(this);
		// For an id of 0 or -1 nothing loads and membersContainer stays null, and bindFmData needs
		// that container.
		if (channelId > 0) {
			membersContainer = (LinearLayout) rootView.findViewById(R.id.channel_detail_grounp);
			loadData();
		}		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		// Roles 1, 2 and 3 get a settings item that opens ChannelManageActivity. Any other role,
		// including -1 when the extra is absent, gets a refresh item.
		if (channelType == 1 || channelType == 2 || channelType == 3) {
			menuItem = menu.add(0, R.id.channel_detail_menu_set, 0, R.string.channel_detail_set);
		} else {
			menuItem = menu.add(0, R.id.channel_detail_menu_refresh, 0, R.string.channel_detail_refresh);
		}
		MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.channel_detail_menu_set: {
			openManage();
			break;
		}
		case R.id.channel_detail_menu_refresh: {
			// The item stays disabled and the content hidden until ChannelDetailCallback restores
			// them on success or on error, so the item can't be tapped again while the request
			// runs.
			menuItem.setEnabled(false);
			contentLayout.setVisibility(View.GONE);
			joinButton.setVisibility(View.GONE);
			loadData();
		}
		default:
			break;
		}
		return true;
	}
	
	private void openManage() {
		// Before the first reply arrives, data is null and the tap does nothing.
		if (data == null)
			return;
		Intent intent = new Intent(getActivity(), ChannelManageActivity.class);		
		
		intent.putExtra("channel_id", channelId);
		intent.putExtra("role", data.fms.role);
		intent.putExtra("channel_icon", data.fms.icon);
		intent.putExtra("channel_name", data.fms.title);
		intent.putExtra("channel_classify_color", -1);
		intent.putExtra("channel_number", data.fms.fmnumber);
		intent.putExtra("channel_classify", data.fms.tag);
		intent.putExtra("channel_description", data.fms.description);

		// Request code 151 must match the check in onActivityResult.
		startActivityForResult(intent, 151);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a missing result intent and a page that never loaded are all
		// ignored. Only the cached model changes here, and the title and button keep their text
		// until bindFmData runs again.
		if (requestCode != 151 || data == null || this.data == null)
			return;
		this.data.fms.title = data.getStringExtra("channel_name");
		this.data.fms.icon = data.getStringExtra("channel_icon");
		this.data.fms.description = data.getStringExtra("channel_description");
		this.data.fms.tag = data.getStringExtra("channel_classify");
		// The role falls back to 0 when the result lacks it, and openManage passes that value on
		// its next call.
		this.data.fms.role = data.getIntExtra("role", 0);	
	}

	public void loadData() {
		// Each load builds a new callback task, and sendWithActivity also receives the activity
		// and a loading message.
		ApiAsyncTask<FmUmanage> apiTask = new ChannelDetailCallback(this, getActivity());
		FmUmanage.Input input = new FmUmanage.Input();
		input.setFmid(channelId);
		apiTask.sendWithActivity("fm/umanage", input, activity, "数据加载中...");
	}

	final void bindFmData() {
		((HostActivity) getActivity()).getTitleBar().setTitle(data.fms.fmnumber + "   抬长:" + data.fms.chief.nickname);
		isJoin = data.fms.isjoin;
		// An isjoin of 0 gets the green join style and text, and any other value gets the exit
		// style.
		joinButton.setBackgroundResource(data.fms.isjoin == 0 ? R.drawable.add_channel_green_btn : R.drawable.login_edit_btn);
		joinButton.setText(data.fms.isjoin == 0 ? "加入频道" : "退出频道");
		joinButton.setOnClickListener(this);

		// A reload (刷新) replaces the rows an earlier load added.
		membersContainer.removeAllViews();
		if (data.list.size() > 0)
			addMemberViews(data.list);
	}

	@SuppressLint("InflateParams")
	private void addMemberViews(List<FmUmanageDataList> list) {
		for (FmUmanageDataList item : list) {
			// The row is inflated with a null parent, so its layout params come from layoutParam2
			// set below.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.channel_list_layout, null);
			ChannelListHolder holder = new ChannelListHolder(this, view);

			holder.title.setText(item.title);
			holder.icon.setOnClickListener(this);
			// The item id is kept as the icon's content description so that onClick's
			// channel_list_img case can parse it back.
			holder.icon.setContentDescription(String.valueOf(item.id_));
			
			// Icons are square at one sixth of the screen width. For example, a width of 1080 px
			// gives a 180 by 180 px icon and a right margin of 180 / 8 = 22 px after integer
			// division.
			int iconWidth = getResources().getDisplayMetrics().widthPixels/6;
			int iconHeight = getResources().getDisplayMetrics().widthPixels/6;
			// The cast assumes the icon's parent in channel_list_layout is a LinearLayout; any
			// other parent throws ClassCastException.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
			layoutParams.width = iconWidth;
			layoutParams.height = iconHeight;
			new ImageLoader(getHostState()).load(item.icon).mode(0).into(holder.icon);

			LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParam2.rightMargin = iconWidth/8;
			view.setLayoutParams(layoutParam2);

			membersContainer.addView(view);
		}
	}

	void followChannel(int fmid, int follow) {
		// follow is the current isJoin, and ChannelJoinCallback uses it to choose the toast and
		// the new button state.
		ApiAsyncTask<FmFollow> apiTask = new ChannelJoinCallback(this, this, follow);
		FmFollow.Input input = new FmFollow.Input();
		input.setFmid(fmid);
		// The request inverts the state: isJoin 0 sends follow 1, and isJoin 1 sends follow 0.
		input.setFollow(follow == 0 ? 1 : 0);
		apiTask.send("fm/follow", input);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.channel_detail_help: {
			Intent i = new Intent(getActivity(), WebViewActivity.class);
			// The page address carries the account id from channelInfo, formatted with %d, and the
			// app version.
			i.putExtra("url", String.format("http://api.app.example/web/help?id=5&accountid=%d&version=" + getVenusApplication().getAppInfo().version, channelInfo.accountId));
			i.putExtra("title", "帮助");
			startActivity(i);
		}
			break;
		case R.id.channel_detail_recruit: {
			Intent i = new Intent(getActivity(), HostRecruitActivity.class);
			i.putExtra(HostRecruitActivity.EXTRA_RECRUIT_FM_ID, channelId);
			i.putExtra(HostRecruitActivity.EXTRA_ROLE_ID, channelType);
			startActivity(i);
		}
			break;
		case R.id.channel_detail_members: {
			Intent i = new Intent(getActivity(), ChannelDetailSecondActivity.class);
			i.putExtra(ChannelDetailSecondActivity.indexKey, 0);
			i.putExtra(ChannelMemberFragment.EXTRA_FM_ID, channelId);
			i.putExtra(ChannelDetailSecondActivity.titleKey, "频道成员");
			startActivity(i);
		}
			break;

		case R.id.channel_detail_gift_rank: {
			Intent i = new Intent(getActivity(), ChannelDetailSecondActivity.class);
			i.putExtra(ChannelDetailSecondActivity.titleKey, "本频道送礼排行榜");
			i.putExtra(GiftRankFragment.giftRankFmidKey, channelId);
			i.putExtra(ChannelDetailSecondActivity.indexKey, 1);
			startActivity(i);
		}
			break;
		case R.id.channel_list_img: {
			Intent i = new Intent(getActivity(), ChannelSingleActivity.class);
			// Reads back the id stored by addMemberViews. A non-numeric description would throw
			// NumberFormatException.
			int fmid = Integer.parseInt(v.getContentDescription().toString());
			i.putExtra("extra_fmid", fmid);
			startActivity(i);
		}
			break;
		case R.id.channel_detail_add_or_exit: {

			// ExitConfirmListener sends the request and ExitCancelListener only closes the dialog.
			// Both reach confirmDialog through this fragment, so it must be assigned before either
			// button is pressed.
			if (isJoin == 1) {
				// 是加入的频道,退出频道
				PopupConfig config = new PopupConfig();
				config.setPositiveText("提示");
				config.setNegativeText("您确定要退出频道吗？");
				config.setPositiveListener(new ExitConfirmListener(this));
				config.setNegativeListener(new ExitCancelListener(this));
				if (this != null)
					confirmDialog = activity.showCommonDialog(config);
				// show is called here only when showCommonDialog returned a dialog that is not
				// already showing.
				if (confirmDialog != null && !confirmDialog.isShowing())
					confirmDialog.show();
			} else {
				// 不是加入的频道,加入频道
				followChannel(channelId, isJoin);
			}
		}
			break;
		default:
			break;
		}

	}

}
