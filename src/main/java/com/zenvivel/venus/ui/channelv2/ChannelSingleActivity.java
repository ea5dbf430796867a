package com.zenvivel.venus.ui.channelv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.android.lib.app.HostActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmtopicsUdel;
import com.zenvivel.venus.model.FmtopicsUgetlists;
import com.zenvivel.venus.model.FmtopicsUgetlists.FmtopicsUgetlistsData;
import com.zenvivel.venus.model.FmtopicsUrecommend;
import com.zenvivel.venus.model.FmtopicsUsettopic;
import com.zenvivel.venus.model.FmtopicsUtopiclist;
import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;
import com.zenvivel.venus.widget.HDListFragment;

/**
 * One channel opened by its id (extra "extra_fmid": a channel row, a GankerFM push, a search
 * result, a topic header): the channel's info (fmtopics/ugetlists), a follow button (fm/follow)
 * and its topic list (fmtopics/utopiclist). Hosts (role 1-3) long-press a topic to set it as the
 * channel's topic, recommend it or delete it. The name opens the channel's own page.
 */
public class ChannelSingleActivity extends BaseActivity {

	int fmid;
	FmtopicsUgetlistsData channelData;
	View followButton;
	View followedView;
	boolean followed;
	Boolean followedAtOpen;
	View listContainer;
	TextView nameView;
	TextView descView;
	Dialog popupDialog;
	HostActivity.TitleBar titleBar;
	TopicListAdapter2 topicAdapter;
	HDListFragment topicListFragment;
	ListScrollListener loadMoreListener;

	@Override
	protected void initContent() {
		super.initContent();
		fmid = getIntent().getIntExtra("extra_fmid", -1);
		setContentView(R.layout.channelsingle);
		titleBar = getTitleBar();
		nameView = (TextView) findViewById(R.id.channel_single_name);
		descView = (TextView) findViewById(R.id.channel_single_desc);
		followButton = findViewById(R.id.channel_single_follow);
		followedView = findViewById(R.id.channel_single_followed);
		listContainer = findViewById(R.id.content);
		followButton.setOnClickListener(this);
		nameView.setOnClickListener(this);
		topicAdapter = new TopicListAdapter2(this, this);
		loadMoreListener = new ListScrollListener(this);
		topicListFragment = new HDListFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.content, topicListFragment, "topics")
				.commitNow();
		loadChannelInfo(true);
		loadTopics(true, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The list fragment has its views from here on.
		if (topicListFragment.getView() != null && topicListFragment.getListAdapter() == null) {
			topicListFragment.setListAdapter(topicAdapter);
			topicListFragment.getListView().setEmptyViewProvider(new EmptyViewFactory2(this), 0);
			topicListFragment.getListView().setOnItemClickListener(new TopicItemClickListener2(this));
			topicListFragment.getListView().setOnItemLongClickListener(new TopicLongClickListener2(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.channel_single_follow) {
			FmFollow.Input input = new FmFollow.Input();
			input.setFmid(fmid);
			input.setFollow(1);
			new ChannelFollowCallback2(this, this).sendWithProgress("fm/follow", input, this, "请稍候...");
		} else if (v.getId() == R.id.channel_single_name && channelData != null) {
			// The channel's own page (members, gift rank, recruiting; settings for its hosts).
			startActivity(new Intent(this, ChannelContentActivity.class).putExtra("extra_fmid", fmid)
					.putExtra(ChannelDetailActivity.roleKey, channelData.fms.role));
		}
	}

	void loadChannelInfo(boolean showProgress) {
		ChannelInput input = new ChannelInput();
		input.fmid = fmid;
		ChannelInfoCallback task = new ChannelInfoCallback(this, this);
		if (showProgress) {
			task.sendWithActivity("fmtopics/ugetlists", input, this, "数据加载中...");
		} else {
			task.send("fmtopics/ugetlists", input);
		}
	}

	void loadTopics(boolean refresh, boolean first) {
		ChannelInput input = new ChannelInput();
		input.fmid = fmid;
		input.startpage = refresh ? 1 : topicAdapter.getSinceId() + 1;
		new TopicListCallback2(this, topicListFragment, refresh).send("fmtopics/utopiclist", input);
	}

	void bindChannelInfo(FmtopicsUgetlistsData data) {
		nameView.setText(data.fms.name);
		descView.setText(data.fms.description);
		followed = data.fms.isfollow == 1;
		if (followedAtOpen == null) {
			followedAtOpen = followed;
		}
		followButton.setVisibility(followed ? View.GONE : View.VISIBLE);
		followedView.setVisibility(followed ? View.VISIBLE : View.GONE);
		nameView.setOnLongClickListener(new ChannelLongClickListener(this, data));
	}

	/** The channel lists that open this page for a result (is_chnage) reload when it was followed here. */
	@Override
	public void finish() {
		setResult(RESULT_OK, new Intent().putExtra(ChannelCategoryFragment2.isChangedExtra,
				followedAtOpen != null && followedAtOpen != followed));
		super.finish();
	}

	void onBlacklisted() {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("您已被该频道拉黑");
		config.setMessage("");
		config.setPositiveListener(new CancelAndFinishClickListener(this));
		popupDialog = createDialog(config);
		popupDialog.show();
	}

	void onTopicsLoaded() {
		topicAdapter.notifyDataSetChanged();
	}

	void showChannelOptionsDialog(FmtopicsUgetlistsData data) {
		new AlertDialog.Builder(this).setItems(new String[] { "删除", data.topic.istopic == 1 ? "取消话题" : "设为话题" },
				new ChannelOptionDialogListener(this, data)).show();
	}

	void showTopicOptionsDialog(FmtopicsUtopiclistDataList item) {
		new AlertDialog.Builder(this).setItems(new String[] { item.istopic == 1 ? "取消话题" : "设为话题", "推荐", "删除" },
				new TopicItemDialogClickListener(this, item)).show();
	}

	void showDeleteDialog(int topicId, int isdel) {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("确定删除此杠题？");
		config.setPositiveListener(new TopicDeleteClickListener2(this, isdel, topicId));
		popupDialog = createDialog(config);
		popupDialog.show();
	}

	void deleteTopic(int topicId) {
		FmtopicsUdel.Input input = new FmtopicsUdel.Input();
		input.setFmid(fmid);
		input.setTopicid(topicId);
		new ChannelDeleteTopicCallback(this, this).send("fmtopics/udel", input);
	}

	void setTopic(int topicId, int istopic) {
		FmtopicsUsettopic.Input input = new FmtopicsUsettopic.Input();
		input.setFmid(fmid);
		input.setId_(topicId);
		input.setType(istopic == 1 ? 1 : 0);
		new ChannelSetTopicCallback(this, this).send("fmtopics/usettopic", input);
	}

	void recommendTopic(FmtopicsUtopiclistDataList item) {
		ChannelInput input = new ChannelInput();
		input.fmid = fmid;
		input.topicid = item.id_;
		new ChannelRecommendCallback(this, this).send("fmtopics/urecommend", input);
	}

	/** Form fields of the channel page's requests (fmtopics/ugetlists, utopiclist, urecommend). */
	static class ChannelInput extends Common.FormInput {
		Integer fmid;
		Integer startpage;
		Integer topicid;
	}
}
