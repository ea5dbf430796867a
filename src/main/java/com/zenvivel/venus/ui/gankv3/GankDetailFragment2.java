/*
 * Shows one topic's detail screen: its comment list, vote options, gift portraits, favorites,
 * reply and share panels, an offline download progress bar and voice "bubble" auto-play.
 * initContent reads the fragment arguments, wires the list and the shared DownloadManager, and
 * then setupList either auto-refreshes the list at once (isAtMe) or first requests the topic
 * through loadDetail. The helper listener and callback classes all receive this fragment and act
 * on its package-visible fields, together with base-class state such as topicData,
 * commentPosition, position and bubblePlaying. The lifecycle methods pair up: onResume registers
 * the Home-key receiver, reattaches the download listener and restores the saved play position,
 * while onPause and onStop undo these steps and store the position again.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.AppConfig;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.media.PlayerEntry;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.download.DownloadListener;
import com.zenvivel.venus.download.DownloadManager;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsApplyvoiceitem;
import com.zenvivel.venus.model.ItemsBuy2applyitem;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsGethlist;
import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.model.manual.LocalTopicsViewData;
import com.zenvivel.venus.ui.gankv2.AbstractCommentPlayerFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankStateListener;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.PortraitListView;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.VoiceMessageData;
import com.zenvivel.venus.widget.VoteProgressBar;

import java.util.HashMap;

/**
 * As a DownloadListener it receives onDataChanged and onDataRemoved from the shared
 * DownloadManager, and as a BubbleListener it receives the bubble select and update events that
 * drive the play button.
 */
public class GankDetailFragment2 extends AbstractCommentPlayerFragment implements
		View.OnClickListener, DownloadListener, GankStateListener, BubbleListener {
	protected Dialog dialog;
	private View autoPlayerLayout2;
	LinearLayout recordToolLayout;
	private LinearLayout praiseLayout2;
	private LinearLayout chatLayout;
	int screenWidth;
	public int questionType;
	protected int questionId2;
	public LocalTopicsViewData localData;
	ActionBar actionBarHelper;
	/**
	 * lastFavoriteSlot holds the last slot passed to selectPosition: -3 for the asker, -2 for the
	 * opponent.
	 */
	protected int lastStartPage = -1, lastOrderType = 0, lastFavoriteSlot = -1;
	/**
	 * orderType is sent as the "order" field of both comment-list requests, and accountFilterId as
	 * the "accountid" filter of the full list.
	 */
	protected int accountFilterId = 0, orderType = 2;
	/**
	 * Chooses the list path in setupList and turns loadAllComments into a no-op when true.
	 */
	protected boolean isAtMe = false;
	public int atAccountId = 0;
	/**
	 * Divisor for every vote percentage in renderVoteItems.
	 */
	int totalVotes = 0;
	private TextView commentCountView;
	private LinearLayout downloadInfoLayout;
	private TextView downloadStatusText;
	private ImageView downloadStatusIcon;
	private TextView downloadProgressText;
	ProgressBar loadingProgressBar;
	int featuredCount;
	int hasMoreFeatured;
	/**
	 * Set by closeDialogReceiver when Home stops bubble playback, and cleared on the next onPause.
	 */
	boolean pendingPause;

	/**
	 * These three listeners are built with this fragment at field initialisation, so they exist
	 * before initContent runs; clearCache sets the last two to null.
	 */
	protected EmptyViewProvider loadMoreListener = new EmptyViewFactory(this);
	PullStateListener refreshListener = new LoadMoreScrollListener(this);
	protected ScrollFinishListener scrollListener = new BottomReachedListener(
			this);
	/**
	 * Returned as-is by canLoadMore().
	 */
	boolean canLoadMore = true;
	DownloadManager downloadManager;
	/**
	 * True only when initContent found this topic's task with status 2; onResume then resumes the
	 * manager and onPause releases it.
	 */
	boolean downloading;
	/** The header list item: the asker header above the opponent's cell (GankDetailLoader). */
	LinearLayout headerContainer;
	/**
	 * The opponent's cell; onGiftBought and onGiftApplied for slot -2 and onFavoriteToggled case 2
	 * look up views inside it, so it must be set before those run.
	 */
	View itemView;
	TextView voteCountView;
	/** The confirm dialog of a long-pressed reply (ReplyLongClickListener). */
	Dialog progressDialog;
	/** The bubble-tap hint and its backdrop, hidden once a bubble is tapped. */
	View hintView;
	View hintOverlay;
	
	/**
	 * Screen width in pixels and 45 dp converted to pixels, both computed at the end of
	 * initContent.
	 */
	private int pageWidth, iconSizePx;
	/**
	 * Private preferences file that holds the one-time guide flag.
	 */
	SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent and attachToRoot false, so the layout params of the layout's
		// root are not applied; rootView is the base field that every later findViewById here
		// searches.
		rootView = inflater.inflate(R.layout.gank_detailv3_layout, null, false);
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// Base setup runs first; listView, rootView and activity, used below, are base-class
		// fields.
		super.initContent(savedInstanceState);
		actionBarHelper = ((HostActivity) getActivity()).getActionBarHelper();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in pixels of the default display, taken once at creation.
		screenWidth = dm.widthPixels;

		downloadManager = DownloadManager.getInstance();
		// Called on every creation of this fragment even though the manager is a shared instance.
		downloadManager.init();
		// The manager is a shared instance. The listener set here is cleared in onStop and
		// clearCache.
		downloadManager.setListener(this);

		Bundle bundle = getArguments();
		// Without arguments, questionId2 and questionType stay 0 and both flags keep their
		// defaults.
		if (bundle != null) {
			questionId2 = bundle.getInt("question_id");
			questionType = bundle.getInt("question_type");
			isAtMe = bundle.getBoolean("is_atme", false);
			atAccountId = bundle.getInt("at_account", 0);
			localData = (LocalTopicsViewData) bundle.getSerializable("local_data");

		}

		/** 绑定监听器 **/
		listView.setSelector(new ColorDrawable(0));
		listView.setOnScrollStateChangedListener(this);
		listView.setDivider(null);

		// Starts loading before the download and toolbar views below are looked up.
		setupList();
		downloadInfoLayout=(LinearLayout) rootView.findViewById(R.id.download_info_linear);
		loadingProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		loadingProgressBar.setVisibility(View.VISIBLE);
		downloadStatusIcon=(ImageView) rootView.findViewById(R.id.download_status_img);
		downloadStatusText=(TextView) rootView.findViewById(R.id.download_status);
		downloadProgressText=(TextView) rootView.findViewById(R.id.download_progress);
		
		downloadInfoLayout.setVisibility(View.GONE);
		// getTaskInfo returns an empty map when there is no task for this topic; only status 2
		// shows the progress row here, with text in the form current/total, each side formatted by
		// formatSize.
		HashMap taskMap=downloadManager.getTaskInfo(questionId2);
		if(taskMap.size()>0 && ((Integer) taskMap.get("status")).intValue()==2){
			downloading=true;
			downloadStatusText.setText("正在下载");
			downloadInfoLayout.setVisibility(View.VISIBLE);
			downloadStatusIcon.setImageResource(R.drawable.com_loading);
			downloadProgressText.setText(formatSize(((Long) taskMap.get("current_bytes")).longValue())+"/"+formatSize(((Long) taskMap.get("total_bytes")).longValue()));
		}
		
		recordToolLayout = (LinearLayout) rootView
				.findViewById(R.id.record_tool_linear);
		chatLayout = (LinearLayout) rootView
				.findViewById(R.id.gank_gang_chat_leanr);
		// The record toolbar is shown and the auto-player area hidden until some other code
		// reveals it.
		recordToolLayout.setVisibility(View.VISIBLE);
		commentCountView = (TextView) rootView
				.findViewById(R.id.gank_gang_chat_tv);
		praiseLayout2 = (LinearLayout) rootView
				.findViewById(R.id.gank_gang_praise_lieanr);
		autoPlayerLayout2 = (RelativeLayout) rootView
				.findViewById(R.id.auto_player_relative);
		autoPlayerLayout2.setVisibility(View.GONE);
		praiseLayout2.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		
		// The file and key names are kept exactly as spelled, because earlier stored values are
		// read by these names.
		preferences = activity.getSharedPreferences("gank_detial_guide",
				Context.MODE_PRIVATE);

		boolean gnak_detial_guide_flag = preferences.getBoolean(
				"gank_detial_guide_flag", false);
		// The flag defaults to false, so the guide opens only after the flag has been stored as
		// true; it is reset to false at once, so each stored true gives one showing.
		if (gnak_detial_guide_flag) {
			scrollToComment(0);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("gank_detial_guide_flag", false);
			edit.commit();

		}
		
		DisplayMetrics dm2 = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
		pageWidth = dm2.widthPixels;			
		// dpToPx scales by the display density, so on a density-2.0 screen this gives 90 px.
		iconSizePx = CommonUtils.dpToPx(45.0f, getActivity());
		hintView = rootView.findViewById(R.id.gank_detail_hint);
		hintOverlay = rootView.findViewById(R.id.gank_detail_hint_overlay);
	}

	/** The loading indicator of the host screen (GankActivity shows it in its action bar). */
	void setLoading(boolean loading) {
		if (getActivity() instanceof GankActivity) {
			((GankActivity) getActivity()).setLoading(loading);
		}
	}
	
	/**
	 * Negative sizes give an empty string, so a total of -1 prints as "1.00 MB/" style text with
	 * nothing after the slash; zero and above use the platform's locale-aware file-size text.
	 */
	private String formatSize(long size) {
		
        if (size >= 0) {
            return Formatter.formatFileSize(getActivity(), size);
        }
        return "";
	}

	/**
	 * 初始化列表
	 */
	protected void setupList() {
		commentAdapter = new CommentAdapter2(this, activity);
		if (isAtMe) {
			actionBarHelper.setDisplayHomeAsUpEnabled(true);
			actionBarHelper.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

			setLoading(true);
			listView.setOnLoadMoreListener(refreshListener);
			listView.setOnRefreshListener(scrollListener);
			listView.setAdapter(commentAdapter);
			listView.autoRefresh();
		} else {
			loadDetail();
		}
	}

	/**
	 * 打开回复详情
	 * 
	 * @param item
	 * @param ureview
	 */
	void openReviewDetail(Common$Hcomment item, int ureview) {
		if ((topicData.plugins & 1) > 0 && topicData.vote.myvotech.id_ <= 0) {
			CommonUtils.showToast(getActivity(), "请先投票");
			return;
		}
		Intent intent = new Intent(getActivity(),
				GankReviewDetailsPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("question_id", questionId2);
		bundle.putInt("revivew_id", ureview);
		bundle.putInt("comment_id", item.id_);
		bundle.putString("repley_avatar", item.sentby.avatar);
		bundle.putString("repley_nickName", item.sentby.nickname);
		bundle.putInt("question_type", questionType);
		bundle.putInt("join_type_against", 3);
		bundle.putInt("select_accountid", item.sentby.accountid);
		bundle.putBoolean("isgoganker", false);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 加载肝文详情
	 */
	protected void loadDetail() {
		ApiAsyncTask<TopicsView> apiTask = new GankDetailLoader(this, this);
		TopicsView.Input input = new TopicsView.Input();
		input.setQuestionid(questionId2);
		apiTask.send("topics/view", input);

	}

	/**
	 * Rebuilds the vote rows from scratch each call, so repeated calls do not duplicate rows. When
	 * bit 0 of plugins is clear, the container is left empty and its visibility is not changed.
	 */
	void renderVoteItems(LinearLayout votelinear) {
		if (votelinear.getChildCount() > 0) {
			votelinear.removeAllViews();
		}
		// 判断有无投票。有投票则显示投票项。
		if (topicData != null && (topicData.plugins & 1) > 0) {
			votelinear.setVisibility(View.VISIBLE);
			for (int i = 0; i < topicData.vote.vitem.size(); i++) {
				final Common.VoteItem item = topicData.vote.vitem.get(i);
				final View voteItem = LayoutInflater.from(activity).inflate(
						R.layout.gank_detail_vote_layout, null);
				TextView votePercent = (TextView) voteItem
						.findViewById(R.id.vote_percent);
				TextView voteTitle = (TextView) voteItem
						.findViewById(R.id.vote_title);
				voteTitle.setText(item.name);
				votePercent.setVisibility(View.GONE);
				VoteProgressBar voteProgressBar = (VoteProgressBar) voteItem
						.findViewById(R.id.vote_progress_bar);
				RelativeLayout voteRlative = (RelativeLayout) voteItem.findViewById(R.id.vote_relative);
				// A positive vote id means the user has voted: each row then shows its share as
				// round(persons*100/totalVotes), so 3 of 8 votes gives 37.5, shown as 38%. The
				// rows are rounded one by one, so three rows with 1 vote each show 33% and add up
				// to 99%.
				if(topicData.vote.myvotech.id_>0){
					voteProgressBar.setVisibility(View.VISIBLE);
					votePercent.setVisibility(View.VISIBLE);
					voteProgressBar.startProgress(Math.round(item.persons*100.0f/totalVotes), item.color);
					votePercent.setText(Math.round(item.persons*100.0f/totalVotes)+"%");
					voteRlative.setClickable(false);
				}else{
					voteProgressBar.setVisibility(View.GONE);
					voteRlative.setOnClickListener(new RadioVoteClickListener(this, item, votelinear));

				}	
				votelinear.addView(voteItem);

			}

		}
	}

	/**
	 * Any earlier reply tool is removed in its own transaction before a new one is added over the
	 * content view with a back-stack entry, so Back closes it. Both commits allow state loss, so
	 * they do not throw after the state is saved, though the change can then be lost.
	 */
	public void showReplyTool() {
		Bundle args = new Bundle();
		args.putBoolean("init_bounce", true);
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment prev = fm.findFragmentByTag("reply_tool_fragment");
		if (prev != null) {
			ft.remove(prev);
			ft.commitAllowingStateLoss();
		}
		Fragment voiceFragment = Fragment.instantiate(getActivity(),
				ReplyToolFragment.class.getName(), args);
		((ReplyToolFragment) voiceFragment).setStatus(117);
		((ReplyToolFragment) voiceFragment)
				.setCallback(new SendProgressCallback(this));

		getFragmentManager()
				.beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in,
						android.R.anim.fade_out, android.R.anim.fade_in,
						android.R.anim.fade_out)
				.add(android.R.id.content, voiceFragment, "reply_tool_fragment")
				.addToBackStack(null)
				.commitAllowingStateLoss();
	}

	@Override
	protected void loadAllComments(boolean firstPage, boolean showLoading) {
		if (!isAtMe) {
			ApiAsyncTask<TopiccommentsGethlist> apiTask = new QuestionCommentsCallback(
					this, this, showLoading);
			TopiccommentsGethlist.Input input = new TopiccommentsGethlist.Input();
			input.setQuestionid(questionId2);
			input.setStartpage(firstPage ? -1 : commentAdapter.getCurrentPage() + 1);
			input.setOrder(orderType);
			input.setAtme(isAtMe ? "5" : "0");
			input.setAccountid(accountFilterId);
			apiTask.send("topiccomments/gethlist", input);
			// The cast here relies on the host being a GankActivity whenever one is attached.
			if (getActivity() != null)
				((GankActivity) getActivity()).setLoading(true);
		}

	}

	@Override
	protected void loadHighlightComments(boolean firstPage, boolean showLoading) {
		// 获取相关高亮评论。
		ApiAsyncTask<TopiccommentsGethtoplist> apiTask = new TopCommentsCallback(
				this, this, showLoading);
		TopiccommentsGethtoplist.Input input = new TopiccommentsGethtoplist.Input();
		input.setQuestionid(questionId2);
		input.setStartpage(firstPage ? -1 : commentAdapter.getCurrentPage() + 1);
		input.setOrder(orderType);
		apiTask.send("topiccomments/gethtoplist", input);
	}

	@Override
	protected boolean canLoadMore() {
		return canLoadMore;
	}

	/**
	 * Voice and photo are sent only when non-null and non-empty, and voicetime only together with
	 * voice. The quoted comment id is added only for an @ reply with invitee_type 3. The shared
	 * flag goes out as "1" or "0", and sendWithActivity shows the "sending" text against the
	 * activity while the request runs.
	 */
	protected void postComment(final int questionid, final int voicetime,
			final boolean isAt, final int atedcommentid,
			final int invitee_type, final String invitee, final String photo,
			final String voice, boolean isShare) {
		ApiAsyncTask<TopiccommentsComment> apiTask = new PostCommentCallback(
				this, this);
		TopiccommentsComment.Input input = new TopiccommentsComment.Input();
		input.setQuestionid(questionid);

		if (voice != null && !"".equals(voice)) {
			input.setVoice(voice);
			input.setVoicetime(voicetime);
		}

		if (photo != null && !"".equals(photo)) {
			input.setPhoto(photo);
		}

		if (isAt) {
			input.setIsat(invitee_type);
			if (invitee_type == 3) {
				input.setAtedcommentid(atedcommentid);
			}
		}
		if (invitee != null) {
			input.setInvitee(invitee);
		}
		input.setShared(isShare == true ? "1" : "0");
		apiTask.sendWithActivity("topiccomments/comment", input, activity,
				getString(R.string.sending));
	}

	/**
	 * The show, start and hide callbacks of GankStateListener need no work on this screen.
	 */
	@Override
	public void onShow() {

	}

	public void onStarted() {

	}

	@Override
	public void onHide() {

	}

	/**
	 * 分享肝文
	 */
	@Override
	public void onShareClick() {

		ShareFragment shareFragment = (ShareFragment) Fragment.instantiate(
				getActivity(), ShareFragment.class.getName(), null);
		shareFragment.setContentType(1);
		shareFragment.setQuestion(buildShareInfo());
		shareFragment.setQuestionText(topicData.question);
		shareFragment.setExtraFrom(120);

		FragmentTransaction ft = getFragmentManager().beginTransaction()
				.addToBackStack(null);
		ft.add(android.R.id.content, shareFragment, "share");
		ft.commit();
	}

	/**
	 * Share data always describes the asker's side: sentby, fid1 and voice type 1.
	 */
	protected VoiceMessageData buildShareInfo() {
		VoiceMessageData data = new VoiceMessageData();

		data.accountId = topicData.sentby.accountid;
		data.voice = topicData.voice;
		data.voiceType = 1;
		data.forumId = topicData.fid1;
		data.nickname = topicData.sentby.nickname;
		data.avatar = topicData.sentby.avatar;
		data.questionId = questionId2;
		data.questionType = questionType;
		data.photo = topicData.photo;

		return data;
	}

	/**
	 * 处理当前的播放项
	 */
	private void selectPosition(int p) {
		VoiceMessageData info = new VoiceMessageData();

		switch (p) {
		case -3:
			info.nickname = topicData.sentby.nickname;
			info.friend = topicData.sentby.isfriend;
			info.voiceType = 1;
			info.avatar = topicData.sentby.avatar;
			info.forumId = topicData.fid1;
			info.accountId = topicData.sentby.accountid;
			info.atType = 1;
			info.fmId = topicData.fminfo.id_;
			info.fmNumber = topicData.fminfo.fmnumber;
			info.title = topicData.fminfo.title;

			info.question = topicData.question;
			info.vipType = topicData.sentby.viptypeid;
			info.vipColor = topicData.sentby.vcolor;

			if (topicData.ispro == 1) {
				info.insideShare = true;
				info.resourceId = topicData.id_;
				info.resourceType = 201;
			}

			break;

		case -2:
			info.nickname = topicData.opponent.nickname;
			info.friend = topicData.opponent.isfriend;
			info.voiceType = 2;
			info.avatar = topicData.opponent.avatar;
			info.forumId = topicData.fid0;
			info.accountId = topicData.opponent.accountid;
			info.atType = 2;
			break;

		default:
			break;
		}

		info.voice = topicData.voice;
		info.voiceTime = topicData.voicetime;
		info.questionId = topicData.id_;
		info.questionType = questionType;
		info.photo = topicData.photo;

		this.setSourceType(1);
		this.setGankItem(info);
		setShareTitle(topicData.question);
		lastFavoriteSlot = p;
	}

	@Override
	public void onFavoriteChanged(final int isFav, final int pos,
			final int index, int id, final Common$Hcomment ucomment) {
		boolean favValue = isFav == 1;
		if (index == 1) {
			((GankActivity) getActivity()).setFavorited(favValue);
		}
		ApiAsyncTask<ArguesAddfavorite> task = new FavoriteCommentCallback(
				this, activity, ucomment, isFav);
		ArguesAddfavorite.Input input = new ArguesAddfavorite.Input();

		input.setAddcancel(isFav);
		input.setQuestiontype(pos);
		input.setVoicetype(index);
		input.setVcid(id);
		task.send("argues/addfavorite", input);
	}

	/*
	 * 收藏事件监听
	 */
	public void onFavoriteToggled(int index, int isFav, int pos) {
		switch (index) {
		case 1:
			topicData.isfavorited1 = topicData.isfavorited1 == 0 ? 1 : 0;
			isFav = topicData.isfavorited1;

			ImageView holder = (ImageView) headerView
					.findViewById(R.id.ganker_more);
			holder.setOnClickListener(new ReplySubmitClickListener(this, true,
					topicData.sentby.accountid, topicData.isfavorited1, null, -3,
					-3, topicData.ispro,
					topicData.id_));
			break;

		case 2:
			topicData.isfavorited0 = topicData.isfavorited0 == 0 ? 1 : 0;
			isFav = topicData.isfavorited0;
			// A fresh holder over itemView gives access to the opponent cell's more button.
			CommentViewHolder2 holder2 = new CommentViewHolder2(this,
					itemView);
			holder2.moreImage.setOnClickListener(new ReplySubmitClickListener(
					this, false, topicData.opponent.accountid,
					topicData.isfavorited0, null, -2,
					-2, holder2,
					topicData.sentby.accountid));
			break;

		default:
			return;
		}
		onFavoriteChanged(isFav, pos, index, questionId2, null);
	}

	/**
	 * Replaces any earlier click listener on the view with a gift/praise listener that carries
	 * these values.
	 */
	protected void bindClickListener(int atAcctId, String acctName, int pos,
			int index, int vote, int id, View view) {
		view.setOnClickListener(new GiftPraiseClickListener(this, atAcctId,
				acctName, pos, index, vote, id));
	}

	/**
	 * commentPosition picks the target: -3 is the asker header, -2 the opponent cell, and 0 or
	 * more a list row. The new gift goes to index 0 so the newest comes first. Other negative
	 * positions change no data, but the list is still refreshed.
	 */
	public void onGiftBought(int identity, ItemsBuy2applyitem item) {
		switch (commentPosition) {
		case -3:
			Common.VoiceItemInfo vitem = new Common.VoiceItemInfo();
			vitem.setId_(item.getData().getItem().id_);
			vitem.setFromaccountid(AppConfig.accountId);
			Common.ItemShortInfo itemInfo = new Common.ItemShortInfo();
			itemInfo.setId_(item.getData().getItem().id_);
			itemInfo.setItemname(item.getData().getItem().itemname);
			itemInfo.setPhoto(item.getData().getItem().photo);
			itemInfo.setPhoto_s(item.getData().getItem().photo_s);
			vitem.setItem(itemInfo);
			topicData.askvoiceitem.add(0, vitem);
			((LinearLayout) headerView.findViewById(R.id.gifts_linear))
					.setVisibility(View.VISIBLE);
			PortraitListView giftView1 = (PortraitListView) headerView
					.findViewById(R.id.gifts);
			giftView1.clearPortraits();
			// Shows at most 8 portraits, added from the highest index down to 0 so the newest is
			// added last: with 10 gifts max1 is 7 and indices 7..0 are added; with 3 gifts indices
			// 2..0.
			int max1 = topicData.askvoiceitem.size() > 8 ? 7 : topicData.askvoiceitem
					.size() - 1;
			for (int i = max1; i > -1; --i) {
				giftView1.addPortrait(getActivity(),
						topicData.askvoiceitem.get(i).item.photo,
						topicData.askvoiceitem.get(i).item.id_, 8);
			}
			break;

		case -2:
			Common.VoiceItemInfo vitem2 = new Common.VoiceItemInfo();
			vitem2.setId_(item.getData().getItem().id_);
			vitem2.setFromaccountid(AppConfig.accountId);
			Common.ItemShortInfo itemInfo2 = new Common.ItemShortInfo();
			itemInfo2.setId_(item.getData().getItem().id_);
			itemInfo2.setItemname(item.getData().getItem().itemname);
			itemInfo2.setPhoto(item.getData().getItem().photo);
			itemInfo2.setPhoto_s(item.getData().getItem().photo_s);
			vitem2.setItem(itemInfo2);
			topicData.againstvoiceitem.add(0, vitem2);
			// 重置送花图标
			ImageView giftZanImage2 = (ImageView) itemView
					.findViewById(R.id.giftzanimg);
			giftZanImage2.setVisibility(View.GONE);

			PortraitListView giftView = (PortraitListView) itemView
					.findViewById(R.id.gifts);
			giftView.setVisibility(View.VISIBLE);
			giftView.clearPortraits();
			// The opponent cell shows at most 5 portraits: with 7 gifts max is 4, so indices 4..0
			// are added.
			int max = topicData.againstvoiceitem.size() > 5 ? 4
					: topicData.againstvoiceitem.size() - 1;
			for (int i = max; i > -1; --i) {
				giftView.addPortrait(getActivity(),
						topicData.againstvoiceitem.get(i).item.photo,
						topicData.againstvoiceitem.get(i).item.id_, 5);
			}
			break;

		default:
			if (commentPosition >= 0) {
				Common.ItemShortInfo itemInfo3 = new Common.ItemShortInfo();
				itemInfo3.setId_(item.getData().getItem().id_);
				itemInfo3.setItemname(item.getData().getItem().itemname);
				itemInfo3.setPhoto(item.getData().getItem().photo);
				itemInfo3.setPhoto_s(item.getData().getItem().photo_s);
				((Common$Hcomment) commentAdapter.getItems().get(commentPosition)).getVoiceitem()
						.add(0, itemInfo3);
			}
			break;
		}
		listView.notifyDataChanged();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * 购物后应用
	 * 
	 * @param identity
	 * @param item
	 */
	public void onGiftApplied(int identity, ItemsApplyvoiceitem item) {
		switch (commentPosition) {
		case -3:
			Common.VoiceItemInfo vitem = new Common.VoiceItemInfo();
			vitem.setId_(item.getData().getItem().id_);
			vitem.setFromaccountid(AppConfig.accountId);
			Common.ItemShortInfo itemInfo = new Common.ItemShortInfo();
			itemInfo.setId_(item.getData().getItem().id_);
			itemInfo.setItemname(item.getData().getItem().itemname);
			itemInfo.setPhoto(item.getData().getItem().photo);
			itemInfo.setPhoto_s(item.getData().getItem().photo_s);
			vitem.setItem(itemInfo);
			topicData.askvoiceitem.add(0, vitem);
			((LinearLayout) headerView.findViewById(R.id.gifts_linear))
					.setVisibility(View.VISIBLE);
			PortraitListView giftView1 = (PortraitListView) headerView
					.findViewById(R.id.gifts);
			giftView1.clearPortraits();
			int max1 = topicData.askvoiceitem.size() > 8 ? 7 : topicData.askvoiceitem
					.size() - 1;
			for (int i = max1; i > -1; --i) {
				giftView1.addPortrait(getActivity(),
						topicData.askvoiceitem.get(i).item.photo,
						topicData.askvoiceitem.get(i).item.id_, 8);
			}
			break;

		case -2:
			Common.VoiceItemInfo vitem2 = new Common.VoiceItemInfo();
			vitem2.setId_(item.getData().getItem().id_);
			vitem2.setFromaccountid(AppConfig.accountId);
			Common.ItemShortInfo itemInfo2 = new Common.ItemShortInfo();
			itemInfo2.setId_(item.getData().getItem().id_);
			itemInfo2.setItemname(item.getData().getItem().itemname);
			itemInfo2.setPhoto(item.getData().getItem().photo);
			itemInfo2.setPhoto_s(item.getData().getItem().photo_s);
			vitem2.setItem(itemInfo2);
			topicData.againstvoiceitem.add(0, vitem2);
			ImageView giftZanImage2 = (ImageView) itemView
					.findViewById(R.id.giftzanimg);
			giftZanImage2.setVisibility(View.GONE);

			PortraitListView giftView = (PortraitListView) itemView
					.findViewById(R.id.gifts);
			giftView.setVisibility(View.VISIBLE);
			giftView.clearPortraits();
			int max = topicData.againstvoiceitem.size() > 5 ? 4
					: topicData.againstvoiceitem.size() - 1;
			for (int i = max; i > -1; --i) {
				giftView.addPortrait(getActivity(),
						topicData.againstvoiceitem.get(i).item.photo,
						topicData.againstvoiceitem.get(i).item.id_, 5);
			}
			break;

		default:
			if (commentPosition >= 0) {
				Common.ItemShortInfo itemInfo3 = new Common.ItemShortInfo();
				itemInfo3.setId_(item.getData().getItem().id_);
				itemInfo3.setItemname(item.getData().getItem().itemname);
				itemInfo3.setPhoto(item.getData().getItem().photo);
				itemInfo3.setPhoto_s(item.getData().getItem().photo_s);
				((Common$Hcomment) commentAdapter.getItems().get(commentPosition)).getVoiceitem()
						.add(0, itemInfo3);
			}
			break;
		}
		listView.notifyDataChanged();
	}

	/**
	 * 加载完成
	 */
	public void onDetailLoaded(TopicsView.TopicsViewData feedback) {

		if (feedback.commentscount1 > 0) {
			commentCountView.setText(String.valueOf(feedback.commentscount1));
		} else {
			commentCountView.setText("");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.gank_gang_chat_leanr:
			if(topicData==null){
				return;
			}
			if ((topicData.plugins & 1) > 0 && topicData.vote.myvotech.id_ <= 0) {
				CommonUtils.showToast(getActivity(), "请先投票");
			} else {
				bubblePlaying = false;
				showReplyTool();
			}

			break;

		case R.id.gank_gang_praise_lieanr:
			autoPlayerLayout.setVisibility(View.VISIBLE);
			slideBar.setVisibility(View.VISIBLE);
			// Turning bubble mode on while a player is already playing steps position back by one
			// and stops that player; otherwise auto-play restarts from the current position.
			if (bubblePlaying) {
				bubblePlaying = false;
				PlayerManager.getInstance().stopByTag("bubble");
			} else {      //手动切换待播模式
				bubblePlaying = true;				
				PlayerEntry entry = PlayerManager.getInstance().findPlayer(
						bubblePlaying);
				if (entry != null && entry.player.isPlaying()) {//有一条消息在播放
					--position;
					PlayerManager.getInstance().stopByTag("bubble");//移除当前并且停止
				} else {
					restartAutoPlay();
				}
				praiseLayout.setSelected(true);
				if (statusText != null) {
					statusText.setText("停止");
				}
			}

		default:
			break;
		}

	}

	/**
	 * Set by onBubbleSelected and cleared by the first update after it, so super.onBubbleUpdated
	 * runs once per selection: two updates after one select call the base class only for the
	 * first.
	 */
	private boolean isPlaying;

	@Override
	public void onBubbleSelected(HDBubbleView view) {
		isPlaying = true;
		playButton.setImageResource(R.drawable.com_btn_pause);
	}

	@Override
	public void onBubbleUpdated(HDBubbleView v, int index, boolean isError) {
		// The button is reset to the play image on every update, even the ones not passed to the
		// base class.
		playButton.setImageResource(R.drawable.com_btn_play);
		if (isPlaying) {
			isPlaying = false;
			super.onBubbleUpdated(v, index, isError);
		}

	}

	@Override
	public void onDataChanged() {
		refreshDownloadStatus();
		
	}

	@Override
	public void onDataRemoved() {
		refreshDownloadStatus();	
	}

	/**
	 * An empty task map leaves the row as it is; status 8 hides it; any other status shows the
	 * downloading text and current/total progress. This method does not change the downloading
	 * flag.
	 */
	private void refreshDownloadStatus() {

		HashMap taskMap=downloadManager.getTaskInfo(questionId2);
		if(taskMap.size()>0){
			if(((Integer) taskMap.get("status")).intValue()==8){
				downloadInfoLayout.setVisibility(View.GONE);
			}else{
				downloadStatusText.setText("正在下载");
				downloadInfoLayout.setVisibility(View.VISIBLE);
				downloadStatusIcon.setImageResource(R.drawable.com_loading);
				downloadProgressText.setText(formatSize(((Long) taskMap.get("current_bytes")).longValue())+"/"+formatSize(((Long) taskMap.get("total_bytes")).longValue()));
			}			
		}
	}
	
	/**
	 * 监听主页按键
	 */
	private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String reason = intent.getStringExtra("reason");
			// The system sends CLOSE_SYSTEM_DIALOGS with reason "homekey" when Home is pressed.
			// Playback is stopped here, before onPause runs, and pendingPause is set.
			if (reason != null && reason.equals("homekey")) {
				// Acts only when a bubble is actually playing, so pendingPause is set only when
				// playback was really stopped.
				if (PlayerManager.getInstance().isPlaying("bubble")) {
					PlayerManager.getInstance().stopByTag("bubble");
					bubblePlaying = false;
					pendingPause = true;
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity()!=null) {
			if (downloadManager!=null) {
				downloadManager.setListener(this);
				if(downloading){
					downloadManager.resume();
				}
				
			}
			// This is paired with unregisterReceiver in onPause, and both are guarded by
			// getActivity() != null. Unregistering a receiver that was never registered throws
			// IllegalArgumentException, so the two must stay balanced.
			getActivity().registerReceiver(closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
			//恢复播放。			
			if (prefs != null && topicData != null && !bubblePlaying) {
				int pos = prefs.getInt("mPosition_" + topicData.id_, 0);
				if (pos > 0) {
					position = pos;
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getActivity()!=null) {
			//如果播放中需要停止
			getActivity().unregisterReceiver(closeDialogReceiver);
			if (downloadManager!=null) {
				if(downloading){
					downloadManager.release();
				}				
			}
			if(((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).isScreenOn() || !bubblePlaying){
				if (pendingPause && bubblePlaying) {
					pendingPause = false;
				} else {
					pendingPause = false;
					bubblePlaying = false;
					PlayerManager.getInstance().stopByTag("bubble");
					//记录播放进度
					if (prefs != null && topicData != null) {
						PrefsUtil.putIntPref(prefs, "mPosition_" + topicData.id_, position);
					}
												
				}				
			}			
		}	
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping always ends "bubble" playback and detaches the download listener, whatever the
		// screen state was in onPause.
		PlayerManager.getInstance().stopByTag("bubble");
		bubblePlaying = false;
		if (downloadManager!=null) {
			downloadManager.setListener(null);
		}		
	}

	/**
	 * Despite its name, this adds a GuideFragment tagged "gank_detial_guide" over the content
	 * view, with fade animations and a back-stack entry, and passes type as its "type" argument;
	 * initContent calls it with 0.
	 */
	public void scrollToComment(int type) {

		Bundle args = new Bundle();
		args.putInt("type", type);
		Fragment mGuideFragment = Fragment.instantiate(getActivity(),
				GuideFragment.class.getName(), args);
		FragmentActivity activity = getActivity();
		activity.getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in,
						android.R.anim.fade_out, android.R.anim.fade_in,
						android.R.anim.fade_out)
				.add(android.R.id.content, mGuideFragment,
						"gank_detial_guide").addToBackStack(null).commitAllowingStateLoss();
	}
	
	/**
	 * Drops the adapter, the container and two list listeners and detaches the download listener,
	 * so this must only be called once the fragment will not load or render comments again; any
	 * later use of commentAdapter would fail.
	 */
	public void clearCache() {
		commentContainer = null;
		commentAdapter = null;
		refreshListener = null;
		scrollListener = null;
		if (downloadManager!=null) {
			downloadManager.setListener(null);
		}
	}
}
