/*
 * Shows one comment and its replies: a header card built from CommentViewHolder2 sits above a list
 * filled by ReplyAdapter. initContent reads the launch arguments, sets up the list, requests the
 * first reply page and, 200 ms later, applies any reply target passed in. Reply pages are
 * requested through loadReplies, and the bottom button opens a ReplyToolFragment. Reply rows and
 * listeners reach back into package fields such as reviewId, replyFloor, replyPending,
 * bottomButton and dialog, so these act as shared state.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.widget.HDVoice;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsGetreplylist;
import com.zenvivel.venus.model.TopiccommentsGetreplylist;
import com.zenvivel.venus.model.TopiccommentsGetreplylist;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankDiscussBaseFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.EmptyViewProvider;

public class ReviewDetailFragment extends GankDiscussBaseFragment {

	public int joinTypeAgainst;
	int selectAccountId;
	public int reviewId;
	/**
	 * Set when a reply target arrives before its row exists; ReplyAdapter consumes it and clears
	 * it.
	 */
	boolean replyPending;
	/**
	 * Floor passed with the reply target: 3, 2 or 1 from joinTypeAgainst, and 3 after a row tap.
	 */
	int replyFloor;

	/**
	 * Sent as the order parameter of each reply-list request.
	 */
	private int replyOrder = 1;

	public int commentId;
	public int questionId3;
	String replyAvatar;
	String replyNickName;
	private boolean fromGanker;
	LinearLayout bottomLinear;
	Button bottomButton;

	CommentViewHolder2 headerItem; // 列表头部的主贴卡片
	HDVoice headerBubble;

	public int questionType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.gank_review_detail_layout, null, false);
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);

		Bundle args = getArguments();
		if (args != null) {
			// Absent keys read as 0, null or false, so a missing revivew_id leaves reviewId at 0.
			questionId3 = args.getInt("question_id");
			commentId = args.getInt("comment_id");
			questionType = args.getInt("question_type");
			replyAvatar = args.getString("repley_avatar");
			replyNickName = args.getString("repley_nickName");
			reviewId = args.getInt("revivew_id");
			joinTypeAgainst = args.getInt("join_type_against");
			fromGanker = args.getBoolean("isgoganker");
			selectAccountId = args.getInt("select_accountid");
		}

		try {
			// 刷新选项菜单
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				getActivity().supportInvalidateOptionsMenu();
			} else {
				getActivity().invalidateOptionsMenu();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		initAdapter();

		bottomLinear = (LinearLayout) rootView
				.findViewById(R.id.gank_bottom_linear);
		bottomButton = (Button) rootView.findViewById(R.id.gank_bottom_btn);
		bottomButton.setOnClickListener(this);

		listView.setOnEmptyViewListener(emptyViewFactory);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setDivider(null);
		// Example: joinTypeAgainst 2 gives floor 2, while 0 or 5 fall back to 1.
		replyFloor = joinTypeAgainst == 3 ? 3
				: (joinTypeAgainst == 2 ? 2 : 1);

		// 加载第一个卡片主贴
		View firstItemView = LayoutInflater.from(activity).inflate(
				R.layout.ganker_detail_list_item, null);
		headerItem = new CommentViewHolder2(this, firstItemView);
		firstItemView.setBackgroundColor(getResources().getColor(R.color.white));
		listView.addHeaderView(firstItemView);

		loadReplies(true);
		// 处理前一页面传入的回复目标
		new Handler().postDelayed(new ReplyPrefillTask(this), 200);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The go-to-question item exists only when the screen was opened with isgoganker true.
		if (fromGanker) {
			android.support.v4.view.MenuItemCompat.setShowAsAction(menu.add(0, R.id.isgoganker, 0, "去杠题"), MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.isgoganker:
			Intent intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("question_id", questionId3);
			intent.putExtra("question_type", questionType);
			intent.putExtra("is_wait", false);
			startActivity(intent);
			break;
		}
		return true;
	}

	private void initAdapter() {
		adapter = new ReplyAdapter(this, activity);
	}

	protected void loadReplies(boolean fromTop) {
		if (isAdded()) {
			ApiAsyncTask<TopiccommentsGetreplylist> task = new GankReplyListCallback(
					this, this);
			TopiccommentsGetreplylist.Input input = new TopiccommentsGetreplylist.Input();
			input.setQuestionid(questionId3);
			input.setCommentid(commentId);
			// Continuing asks for the adapter's highlight index plus one, e.g. 2 requests 3;
			// fromTop sends -1.
			input.setStartpage(fromTop ? -1 : (adapter.getHighlightIndex() + 1));
			input.setOrder(replyOrder);
			task.send("topiccomments/getreplylist", input);
		}
	}

	/**
	 * Used by the prefill task, the highlight task and row taps to record the floor and reply id
	 * of the current reply target.
	 */
	public void setReplyTarget(int floor, int revieId) {
		replyFloor = floor;
		this.reviewId = revieId;
	}

	public void refreshAfterPlay() {
		if (isAdded()) {
			Bundle args = new Bundle();
			args.putBoolean("init_bounce", true);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Any previous reply tool under the same tag is removed first, so a second tap does
			// not stack two tools.
			ReplyToolFragment d = (ReplyToolFragment) fm
					.findFragmentByTag("reply_tool_fragment");
			if (d != null) {
				ft.remove(d).commit();
			}

			d = (ReplyToolFragment) Fragment.instantiate(getActivity(),
					ReplyToolFragment.class.getName(), args);
			d.setStatus(119);
			d.setCallback(new ReplySendListener(this));

			// Added over the activity content with fade animations and put on the back stack, so
			// Back removes it.
			getFragmentManager()
					.beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
							android.R.anim.fade_in, android.R.anim.fade_out)
					.add(android.R.id.content, d, "reply_tool_fragment")
					.addToBackStack(null).commit();
		}
	}

	protected void sendComment(int questionId, int voiceTime, boolean isAt,
			int targetCommentId, int isat, String atedUserName,
			String photoUrl, String voice, boolean isbubble) {
		if (isAdded()) {
			ApiAsyncTask<TopiccommentsComment> task = new CommentRequestCallback(
					this, this);
			TopiccommentsComment.Input input = new TopiccommentsComment.Input();
			input.setQuestionid(questionId);
			// A null or empty voice or photo is left out of the request.
			if (voice != null && !"".equals(voice)) {
				input.setVoice(voice);
				input.setVoicetime(voiceTime);
			}
			if (photoUrl != null && !"".equals(photoUrl)) {
				input.setPhoto(photoUrl);
			}
			if (isAt) {
				input.setIsat(isat);
				// The target comment id is sent only for isat 3.
				if (isat == 3) {
					input.setAtedcommentid(targetCommentId);
				}
			}
			if (atedUserName != null)
				input.setInvitee(atedUserName);

			input.setShared(isbubble ? "1" : "0");
			task.send("topiccomments/comment", input);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gank_bottom_btn:
			// Bit 1 of plugins marks a vote topic; with no own vote (myvotech id 0 or less) the
			// user is told to vote first. For example, plugins 3 with id 0 blocks the reply tool.
			if (reviewData != null
					&& (reviewData.plugins & 1) > 0
					&& reviewData.myvotech.id_ <= 0) {
				CommonUtils.showToast(getActivity(), "请先去杠题投票");
				return;
			}
			refreshAfterPlay();
			break;
		}
	}

	/**
	 * Reply-list data read by the bottom button's vote check; null until assigned.
	 */
	TopiccommentsGetreplylist.TopiccommentsGetreplylistData reviewData;

	/**
	 * Report dialog, shared with the reply long-press and report listeners.
	 */
	protected Dialog dialog;

	protected ScrollFinishListener loadMoreListener = new ReviewRefreshListener(this);

	protected EmptyViewProvider emptyViewFactory = new EmptyViewFactory2(this);
	PullStateListener scrollListener = new ReviewScrollListener(this);
}
