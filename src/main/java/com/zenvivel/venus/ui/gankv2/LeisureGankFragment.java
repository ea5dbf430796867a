/*
 * Shows a two-sided topic screen: a header with a left and right voice bubble, names, portraits,
 * medals, gifts and praise counts, above a ViewPager of three comment lists. initContent inflates
 * and wires the header, reads the question id and type from the arguments and calls bindHeader,
 * which sends a "topics/view" request whose TopicsViewCallback fills the header widgets.
 * setupPager builds the three CommentListFragment pages. Page changes, header voice clicks, the
 * show-all button and onShow/onHide all reach the current page through
 * pagerAdapter.instantiateItem, so pager and pagerAdapter must be set before any of them run.
 * Favorites, comments and argue favorites go out as ApiAsyncTask requests, and the reply tool is a
 * child fragment tagged "reply_tool_fragment" that showReplyTool replaces on each call.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.QuestionsAddfavorite;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopicsAddfavorite;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.AnimTabsView;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.GuideOverlayView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.ListItemExtra;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.VoiceMessageData;

import java.util.ArrayList;

public class LeisureGankFragment extends HeaderPagerFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, GankStateListener {

	/**
	 * Holds the tag of the last header bubble clicked in onClick: -1 for the left one, -2 for the
	 * right.
	 */
	private int clickedVoiceId;
	/**
	 * 直接跳到"和我有关"tab
	 */
	private boolean tabMeFirst;
	
	/**
	 * Chooses the behaviour for the question: 2 gets the tab strip, topic favorites and
	 * CommentListFragment handling in onClick; 1 gets question favorites and the support flag in
	 * showReplyTool.
	 */
	public int questionType;

	/**
	 * buildShareData reads sentby and the other fields directly, so this must be set before
	 * onShareClick runs.
	 */
	TopicsView.TopicsViewData topic;
	protected int questionId;
	/**
	 * Passed to ShareFragment as the question text.
	 */
	protected String shareText;

	/**
	 * The inflated gank_header, inserted at index 0 of the header container; it starts invisible.
	 */
	protected ViewGroup headerView;
	/**
	 * 1 means favorited; onFavoriteClick sends addcancel 0 in that case and 1 for any other value.
	 */
	protected int favoriteState;
	
	/**
	 * Records the typeId of the last showReplyTool call.
	 */
	protected int tabIndex;
	//要回复的commentid
	int replyCommentId = -1;
	/**
	 * Set together with replyCommentId only by updateReplyTool, and only when the reply tool
	 * exists; -1 means nothing recorded yet.
	 */
	int replyType = -1;
	
	/**
	 * Forwarded to every tab as "ismineganker".
	 */
	boolean mineGanker = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stored in rootView so that onPageSelected can later find the gank_show_all button.
		rootView = inflater.inflate(R.layout.leisuregankv2, null, false);
		return rootView;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);

		// These locals stay -1 when there are no arguments, so the tab strip is not set up and
		// bindHeader requests question -1.
		int questionType = -1;
		int questionId = -1;

		container = (ViewGroup) this.findChildView(R.id.gank_header);
		ViewGroup headerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.gank_header, null, false);
		this.headerView = headerView;
		this.headerView.setVisibility(View.INVISIBLE);
		HDVoice left = (HDVoice) headerView.findViewById(R.id.header_voice_left);
		left.getBubbleView().setCanContinuePlay(false);
		// The tags -1 and -2 are what onClick matches to tell a header bubble from other clicked
		// views.
		left.getBubbleView().setTag(Integer.valueOf(-1));
		left.getBubbleView().setOnClickListener(this);

		HDVoice right = (HDVoice) headerView.findViewById(R.id.header_voice_right);
		right.getBubbleView().setCanContinuePlay(false);
		right.getBubbleView().setTag(Integer.valueOf(-2));
		right.getBubbleView().setOnClickListener(this);

		left.getBubbleView().setStyle(UserTagType.Green, BubbleSide.LEFT, 0, -1, -1);
		right.getBubbleView().setStyle(UserTagType.Ora, BubbleSide.RIGHT, 0, -1, -1);
		
		// Index 0 puts the header in front of the container's existing children.
		container.addView(headerView, 0);
		this.findChildView(R.id.gank_show_all).setOnClickListener(this);
		// Hook with an empty body here; it runs after the header is in place but before the
		// arguments are read.
		this.onHeaderAdded(container);
	
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so a bundle without these keys gives id 0
			// and type 0.
			questionId = bundle.getInt("question_id");
			questionType = bundle.getInt("question_type");
			this.questionType = questionType;
			this.questionId = questionId;
			// Defaults to false and is forwarded only to the first tab in buildTabs.
			tabMeFirst = bundle.getBoolean("tab_me_first", false);
		}

		pager = (IndexViewPager) this.findChildView(R.id.view_pager);
		((IndexViewPager) pager).setFragment(this);
		
		// Only type 2 gets the strip. The three labels (hot, all, related to me) follow the order
		// of the pages in buildTabs, and the strip starts invisible.
		if (questionType == 2){
			
			AnimTabsView tabView = (AnimTabsView) this.findChildView(R.id.anim_tab_view);
			if (tabView != null) {
				tabView.addTab("热门");
				tabView.addTab("全部");
				tabView.addTab("和我有关");
				tabView.setOnPageChangeListener(this);
				tabView.setViewPager(pager);
				tabView.setVisibility(View.INVISIBLE);
			}
		}

		// Casts the host to GankActivity, so this fragment must live in that activity.
		this.showProgress();
		
		this.bindHeader(headerView, questionId, questionType);
	}

	protected void showProgress() {
		((GankActivity) getActivity()).setLoading(true);
	}

	protected void onHeaderAdded(final ViewGroup headerView) {

	}

	@SuppressWarnings("deprecation")
	protected void setupPager(int questionId, int type, int headerHeight, int pageOffset) {

		this.headerHeight = headerHeight;
		// The stored offset is 48 dp converted to pixels for the current screen density.
		this.pageOffset = CommonUtils.dpToPx(48.0f, getActivity());

		ArrayList<TabInfo> infos = this.buildTabs(questionId, type);
		// The offscreen limit equals the tab count (3), so the pager keeps every page it has
		// created.
		pager.setOffscreenPageLimit(infos.size());
		pagerAdapter = new TabPagerAdapter2(this, getFragmentManager(), activity, true, infos);
		pager.setAdapter(pagerAdapter);

		GuideOverlayView guideOverlayView = new GuideOverlayView(getActivity());

		// The guide gets false only when the header height is exactly 256 dp in pixels; any other
		// height, even one pixel off, passes true.
		if (headerHeight == CommonUtils.dpToPx(256.0f, getActivity())) {
			guideOverlayView.show(2, false);
		} else {
			guideOverlayView.show(2, true);
		}

	}

	/**
	 * Builds three CommentListFragment pages that differ in comment_type: 4, then 0, then 5.
	 * Pull-to-refresh is off on all three, and only the first gets tab_me_first.
	 */
	protected ArrayList<TabInfo> buildTabs(int questionId, int type) {
		ArrayList<TabInfo> infos = new ArrayList<TabInfo>();
		Bundle firstArgs = new Bundle();

		TabInfo firstTab = new TabInfo();
		firstTab.setFragmentClass(CommentListFragment.class);
		firstArgs.putInt("question_id", questionId);
		firstArgs.putInt("question_type", type);
		firstArgs.putInt("comment_type", 4);
		firstArgs.putBoolean("tab_me_first", tabMeFirst);
		firstArgs.putBoolean("has_pull_to_refresh", false);
		firstArgs.putBoolean("ismineganker", mineGanker);
		firstTab.setArgs(firstArgs);
		infos.add(firstTab);

		TabInfo secondTab = new TabInfo();
		secondTab.setFragmentClass(CommentListFragment.class);
		Bundle secondArgs = new Bundle();
		secondArgs.putInt("question_id", questionId);
		secondArgs.putInt("question_type", type);
		secondArgs.putInt("comment_type", 0);
		secondArgs.putBoolean("has_pull_to_refresh", false);
		secondArgs.putBoolean("ismineganker", mineGanker);
		secondTab.setArgs(secondArgs);
		infos.add(secondTab);

		TabInfo thirdTab = new TabInfo();
		thirdTab.setFragmentClass(CommentListFragment.class);
		Bundle thirdArgs = new Bundle();
		thirdArgs.putInt("question_id", questionId);
		thirdArgs.putInt("question_type", type);
		thirdArgs.putInt("comment_type", 5);
		thirdArgs.putBoolean("has_pull_to_refresh", false);
		thirdArgs.putBoolean("ismineganker", mineGanker);
		thirdTab.setArgs(thirdArgs);
		infos.add(thirdTab);

		return infos;
	}

	@SuppressWarnings("deprecation")
	protected void bindHeader(ViewGroup root, int questionId, final int questionType) {

		// Looks up the header widgets and hands them to TopicsViewCallback, which fills them when
		// the "topics/view" response arrives.
		TextView praiseLeft = (TextView) root.findViewById(R.id.header_praise_left);
		TextView praiseRight = (TextView) root.findViewById(R.id.header_praise_right);
		TextView nameLeft = (TextView) root.findViewById(R.id.header_name_left);
		TextView nameRight = (TextView) root.findViewById(R.id.header_name_right);
		HDPortrait icon1 = (HDPortrait) root.findViewById(R.id.header_icon_left);
		HDPortrait icon2 = (HDPortrait) root.findViewById(R.id.header_icon_right);
		HDVoice voice1 = (HDVoice) root.findViewById(R.id.header_voice_left);
		HDVoice voice2 = (HDVoice) root.findViewById(R.id.header_voice_right);
		voice1.getBubbleView().setCanContinuePlay(false);
		voice2.getBubbleView().setCanContinuePlay(false);
		
		LinearLayout giftLayoutLeft = (LinearLayout) root.findViewById(R.id.list_item_present_left);
		LinearLayout giftLayoutRight = (LinearLayout) root.findViewById(R.id.list_item_present_right);
		LinearLayout medalLeft = (LinearLayout) root.findViewById(R.id.header_medal_left);
		LinearLayout medalRight = (LinearLayout) root.findViewById(R.id.header_medal_right);

		ApiAsyncTask<TopicsView> task = new TopicsViewCallback(this, this, nameLeft, nameRight, icon1, icon2, voice1, voice2, root,
				questionId, questionType, medalLeft, medalRight, giftLayoutLeft, giftLayoutRight, praiseLeft, praiseRight);

		TopicsView.Input input = new TopicsView.Input();
		input.setQuestionid(Integer.valueOf(questionId));
		// Sets the user agent on ApiAsyncTask before the send, built from the session's moRead
		// value.
		ApiAsyncTask.setUserAgent(CommonUtils.getUserAgent(getVenusApplication().getUserSession().moRead));
		task.send("topics/view", input);
	}
	
	public void showReplyTool(int typeId, int commentType) {

		// The question id serves as the target id handed to SendingProgressCallback.
		int toUid = questionId;
		
		Bundle args = new Bundle();
		
		this.tabIndex = typeId;
		
		// need_support is set only for commentType 1 with typeId -1 on a type 1 question.
		// commentType 10 marks the gank as finished and also stores 10 as the status.
		if(commentType == 1 && typeId == -1 && questionType == 1){
			
			args.putBoolean("need_support", true);
			
		}else if(commentType == 10){
			
			args.putBoolean("gank_finished", true);
			args.putInt("gank_finished_status", commentType);
		}
		
		FragmentManager manager = getFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// A previous tool is removed in the same transaction, so the new instance replaces it
		// rather than stacking on top.
		Fragment f = manager.findFragmentByTag("reply_tool_fragment");
		if (f != null) {
			ft.remove(f);
		}
		final Fragment fragment;
		fragment = Fragment.instantiate(getActivity(), ReplyToolFragment.class.getName(), args);
		((ReplyToolFragment) fragment).setCallback(new SendingProgressCallback(this, toUid));
		
		// commitAllowingStateLoss lets this run after the activity has saved its state; in that
		// case the tool may not be restored.
		ft.add(R.id.gank_bottom, fragment, "reply_tool_fragment").commitAllowingStateLoss();
	}

	public void updateReplyTool(String hit, int height, String curContent , int type, int commentid) {
		// When no tool is attached, nothing is shown and replyType and replyCommentId keep their
		// old values.
		ReplyToolFragment tool = (ReplyToolFragment) getFragmentManager().findFragmentByTag("reply_tool_fragment");
		if (tool != null) {
			this.replyType = type;
			this.replyCommentId = commentid;
			tool.showAtBar(hit, height, curContent, type);
		}
	}

	public void onItemExtra(int commentType, int commentId, ListItemExtra extra) {
		
	}

	public void addFavoriteArgue(int addCancel, int voiceId, int voiceType, int qid) {
		
		// The activity's favorite flag changes only for voiceType 1: true when addCancel is 1,
		// false for any other value. The request below is sent for every voiceType.
		if(voiceType == 1){
			if(addCancel == 1){
				((GankActivity)getActivity()).setArgueFavorite(true);
			}else{
				((GankActivity)getActivity()).setArgueFavorite(false);
			}
		}

		ApiAsyncTask<ArguesAddfavorite> task = new AddFavoriteCallback(this, activity, addCancel);

		ArguesAddfavorite.Input input = new ArguesAddfavorite.Input();
		input.setAddcancel(addCancel);
		input.setQuestiontype(voiceId);
		input.setVoicetype(voiceType);
		input.setVcid(qid);
		task.send("argues/addfavorite", input);

	}

	protected void setTitle2(String title) {
		((HostActivity) getActivity()).setTitle(title);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

		// instantiateItem is used to reach the fragment for the page that is now selected.
		CommentListFragment f = (CommentListFragment)pagerAdapter.instantiateItem(pager, position);
		
		// A result of -1 from getFilterAccountId hides the show-all button. Any other result shows
		// it.
		if(f.getFilterAccountId()==-1){
			this.rootView.findViewById(R.id.gank_show_all).setVisibility(View.GONE);
		}else{
			this.rootView.findViewById(R.id.gank_show_all).setVisibility(View.VISIBLE);
		}
		
		// Clears the reply tool's at-bar so a reply target picked on one page does not carry over
		// to the next.
		ReplyToolFragment tool = (ReplyToolFragment) getFragmentManager().findFragmentByTag("reply_tool_fragment");
		if (tool != null) {
			tool.removeAtBar();
		}
		f.onSelectedInPager();
		this.refreshCurrentPage();
	}



	/**
	 * Removes the expanded comment extra view from the header, if there is one, then tells the
	 * current page that the header extra is gone.
	 */
	private void refreshCurrentPage() {
		if(headerView != null){
			View commentView = headerView.findViewById(R.id.comment_item_extra_view);
			if(commentView != null){
				headerView.removeView(commentView);
			}
		}
		BaseCommentListFragment f = (BaseCommentListFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
		f.onHeaderExtraRemoved();
	}
	
	public void onCommentListLoaded(TopiccommentsGetcommentlist response){
		
		// Returns quietly when called before setupPager has run.
		if(pagerAdapter == null || pager == null)
			return;
		
		// Page 1 is the second tab (comment_type 0). It gets the loaded list and then becomes the
		// current page with animation.
		CommentListFragment f = (CommentListFragment)pagerAdapter.instantiateItem(pager, 1);
		
		if(f!=null){
			f.onCommentListLoaded(response, true);
			pager.setCurrentItem(1, true);
		}
		
	}
	
	public void selectCommentTab(){
		
		if(pager !=null){
			// Index 2 is the third tab, the one built with comment_type 5.
			pager.setCurrentItem(2, true);
		}
		
	}
	@Override
	public void onClick(View v) {
		
		Object tag = v.getTag();
		
		if(tag != null){
			// The tag check runs before the id switch, so one click can both expand a header voice
			// and reach the show-all case.
			if(tag.equals(Integer.valueOf(-1)) || tag.equals(Integer.valueOf(-2))){
				clickedVoiceId = (Integer) tag;
				
				// Any question type other than 1 or 2 ignores header bubble clicks.
				if(this.questionType == 2){
					CommentListFragment f = (CommentListFragment)pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
					f.expandItem(null, headerView, -1, true, tag);
					f.onHeaderVoiceClick(tag);
				}else if(this.questionType == 1){
					CommentAdapter f = (CommentAdapter)pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
					f.expandItem(null, headerView, -1, true, tag);
					f.onHeaderVoiceClick(tag);
				}
			}
		}
		
		switch (v.getId()) {
		case R.id.gank_show_all:
			
			BaseCommentListFragment f = (BaseCommentListFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
			// The button hides itself after requesting the full list. It shows again only when a
			// page change finds getFilterAccountId not equal to -1.
			f.loadData(true, f.getRefreshMode(), -1);
			v.setVisibility(View.GONE);
			
			break;
		default:
			break;
		}
		
	}
	
	protected void bindItemClick(final int userId, final String nickname,
			final int questionId, final int questionType, final int voiceType, final int commentId, ViewGroup item) {

		item.setOnClickListener(new GiftListClickListener(this, userId, nickname, questionId, questionType, voiceType,commentId));
	}

	protected void onBindExtra(int extraView, ViewGroup extraLayout) {
	}
	
	protected void sendComment(int questionId, int voiceTime, boolean atState, int subCommentId, int atType, String content, String photoUrl,String filename) {

		ApiAsyncTask<TopiccommentsComment> task = new CommentReplyCallback(this, this, atState);

		TopiccommentsComment.Input input = new TopiccommentsComment.Input();
		input.setQuestionid(Integer.valueOf(questionId));
		input.setVoice(filename);
		input.setVoicetime(voiceTime);

		if (photoUrl != null) {
			input.setPhoto(photoUrl);
		}

		if (atState) {
			input.setIsat(atType);
			if (atType == 3) {
				input.setAtedcommentid(subCommentId);
			}
		}
		if (content != null) {
			input.setInvitee(content);
		}
		task.send("topiccomments/comment", input);
	}

	@Override
	public void onShow() {
		BaseCommentListFragment f = (BaseCommentListFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
		// Each time the screen is shown, the current page reloads its data with both flags true.
		f.loadData(true, true);
	}

	@Override
	public void onHide() {
		BaseCommentListFragment f = (BaseCommentListFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
		f.onPagerHidden();
	}

	@Override
	public void onFavoriteClick() {
		
		if(this.questionType == 2){
			ApiAsyncTask<TopicsAddfavorite> task = new AddFavoriteTopicCallback(this, this);
	
			TopicsAddfavorite.Input input = new TopicsAddfavorite.Input();
			input.setQuestionid(questionId);
			// Toggles the favorite: currently favorited (1) sends a cancel (0), and any other
			// state sends an add (1).
			if (1 == favoriteState) {
				input.setAddcancel(0);
			} else {
				input.setAddcancel(1);
			}
			task.send("topics/addfavorite", input);
		}else if(this.questionType == 1){
			
			ApiAsyncTask<QuestionsAddfavorite> task = new AddFavoriteQuestionCallback(this, this);
			
			QuestionsAddfavorite.Input input = new QuestionsAddfavorite.Input();
			input.setQuestionid(questionId);
			if (1 == favoriteState) {
				input.setAddcancel(0);
			} else {
				input.setAddcancel(1);
			}
			task.send("questions/addfavorite", input);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onShareClick() {
		
		// The share fragment goes over android.R.id.content and is put on the back stack, so Back
		// removes it.
		ShareFragment show = (ShareFragment) Fragment.instantiate(getActivity(),ShareFragment.class.getName(), null);
		show.setContentType(1);
		show.setQuestion(buildShareData());
		show.setQuestionText(shareText);
		show.setExtraFrom(120);
		FragmentTransaction v = getFragmentManager().beginTransaction().addToBackStack((String) null);
		v.add(android.R.id.content, show, "share");
		v.commit();
	}

	protected VoiceMessageData buildShareData() {

		// Copies author, voice, forum and photo from topic, and takes the id and type from this
		// fragment's fields.
		VoiceMessageData show = new VoiceMessageData();

		show.accountId = topic.sentby.accountid;
		show.voice = topic.voice;
		show.type = 1;
		show.forumId = topic.fid1;
		show.nickname = topic.sentby.nickname;
		show.avatar = topic.sentby.avatar;
		show.questionId = questionId;
		show.questionType = questionType;
		show.photo = topic.photo;
		return show;
	}

	public ViewPager getViewPager(){
		
		return this.pager;
		
	}
	
	/**
	 * Returns the adapter that setupPager installs on the pager.
	 */
	public TabPagerAdapter2 getPagerAdapter(){
		return this.pagerAdapter;
	}
}
