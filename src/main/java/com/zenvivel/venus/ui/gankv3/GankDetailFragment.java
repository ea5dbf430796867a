/*
 * Shows the comment thread of one question, chosen by the fragment arguments. The list has
 * pull-to-refresh, load-more, an empty view and a reply tool fragment at the bottom. initContent
 * reads the arguments, initList wires the listeners and adapter, and loadComments(true) sends the
 * first request. The package-visible fields (extraView, selectedIndex, replyTargetIndex and
 * replyTargetFloor, isAtMe, commentAdapter) are read and written by the adapter and listener
 * classes, and together they hold the single open comment panel and the current reply target. In
 * at-me mode it registers with SocketCallbackHub and inserts matching pushed comments at the top.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.Common$AvatarInfo;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.model.ArguesGetatlistpeer;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmcommentsCreate;
import com.zenvivel.venus.model.manual.LocalTopicsViewData;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.socket.BundleListener;
import com.zenvivel.venus.socket.SocketCallbackHub;
import com.zenvivel.venus.ui.gank.ExpandAnimation;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.HeaderPagerFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.CommentExtraView;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class GankDetailFragment extends HeaderPagerFragment implements View.OnClickListener, View.OnTouchListener, BundleListener {

	public int questionType;

	private android.support.v7.app.ActionBar actionBar;

	/**
	 * Created in initList. The load-more listener and the voice long-click listener reach the list
	 * through this field.
	 */
	BaseListAdapter<Common$Gcomment> commentAdapter;

	private LocalTopicsViewData localData;

	/**
	 * The one open inline panel, or null. selectedIndex below is its adapter position, with -1
	 * meaning none.
	 */
	protected CommentExtraView extraView;
	/**
	 * Set by updateReplyTool and reset to -1 by ReplyToolCallback.onClear. ReplyToolCallback sends
	 * replyTargetIndex as the atedcommentid.
	 */
	protected int replyTargetIndex = -1;
	protected int replyTargetFloor = -1;
	protected int selectedIndex = -1;
	protected int questionId;
	protected int showAllState = 0;
	protected int defaultMode = 2;
	protected boolean isAtMe = false;
	protected boolean includeMe = false;
	private int atAccount = 0;

	/**
	 * Static, so every instance shares it. CommentAdapter writes the floor of the item at position
	 * 0 into it.
	 */
	public static int lastFloor = 0;
	
	public boolean dynamicHp;

	/**
	 * Used as the sender of pushed comments in onBundle. Every inserted comment shares this one
	 * object.
	 */
	Common$AvatarInfo myAvatarInfo = new Common$AvatarInfo();

	private int touchDownY = 0;
	private int touchUpY = 0;
	private int touchMoveY;

	/**
	 * Built with the fragment and handed to the list in initList.
	 */
	protected EmptyViewProvider emptyViewListener = new DetailEmptyViewFactory(this);
	PullStateListener loadMoreListener = new LoadMoreListener2(this);
	protected ScrollFinishListener refreshListener = new RefreshListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		rootView = inflater.inflate(R.layout.gank_detailv2_layout, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initContent(Bundle params) {
		super.initContent(params);

		// The host activity must be a HostActivity, and actionBar must be set before initList uses
		// it.
		actionBar = ((HostActivity) getActivity()).getActionBarHelper();

		// Without arguments, every field keeps its default; for example, questionId stays 0.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			questionId = bundle.getInt("question_id");
			questionType = bundle.getInt("question_type");
			isAtMe = bundle.getBoolean("is_atme", false);
			includeMe = bundle.getBoolean("is_include_me", false);
			atAccount = bundle.getInt("at_account", 0);
			dynamicHp = bundle.getBoolean("dynamic_hp", false);
			localData = (LocalTopicsViewData) bundle.getSerializable("local_data");
		}

		// A transparent selector hides the default press highlight on rows.
		listView.setSelector(new ColorDrawable(0));
		listView.setOnScrollStateChangedListener(this);

		findChildView(R.id.gank_show_all).setOnClickListener(this);
		listView.setDivider(null);
		// initList runs first so the adapter and the pull listeners are attached before the first
		// request.
		initList();
		if (isAtMe) {
			// Only at-me screens listen for pushes. onDestroy removes the listener either way.
			SocketCallbackHub.getInstance().addListener(this);
		}
		listView.setOnTouchListener(this);
		loadComments(true);
	}

	/** The loading indicator of the host screen (GankActivity shows it in its action bar). */
	void setLoading(boolean loading) {
		if (getActivity() instanceof GankActivity) {
			((GankActivity) getActivity()).setLoading(loading);
		}
	}

	protected void initList() {
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		commentAdapter = new CommentAdapter(this, activity);
		
		findChildView(R.id.gank_at_me).setVisibility(View.GONE);
		// Called with -1 and -1, so the first reply tool gets no support or finished flags.
		showReplyTool(-1, -1);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);

		this.setLoading(true);
		listView.setOnEmptyViewListener(emptyViewListener);
		listView.setOnLoadMoreListener(loadMoreListener);
		listView.setOnRefreshListener(refreshListener);
		listView.setAdapter(commentAdapter);
		// initialize runs last, after the adapter and all listeners are set.
		listView.initialize();
	}

	@Override
	public void onDestroy() {
		SocketCallbackHub.getInstance().removeListener(this);
		super.onDestroy();
		// Called after super.onDestroy and depends on getActivity() still returning the activity
		// at that point.
		getActivity().setResult(Activity.RESULT_CANCELED);
	}

	/**
	 * Adds need_support only for status 1, index -1 and questionType 1, and adds the finished
	 * flags only for status 10. For example, showReplyTool(-1, -1) attaches a tool with empty
	 * arguments.
	 */
	public void showReplyTool(int index, int status) {
		Bundle params = new Bundle();
		int step = questionId;

		if (status == 1 && index == -1 && this.questionType == 1) {
			params.putBoolean("need_support", true);

		} else if (status == 10) {
			params.putBoolean("gank_finished", true);
			params.putInt("gank_finished_status", status);
		}

		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String tag = "reply_tool_fragment";

		// replace any reply tool that is already attached
		Fragment prev = fm.findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}

		// The old tool's removal and the new tool's addition share one transaction, so they commit
		// together.
		Fragment fragment = Fragment.instantiate(getActivity(), ReplyToolFragment.class.getName(), params);
		((ReplyToolFragment) fragment).setCallback(new ReplyToolCallback(this));

		ft.add(R.id.gank_bottom, fragment, tag).commit();
	}

	/**
	 * Voice (with its duration), photo and invitee are set only when non-empty, while
	 * atedcommentid is always sent. CommentCreateCallback receives the result.
	 */
	void sendComment(int fmid, int topicid, String voice, int duration, String photo, int atedcommentid, String invitee, int operation) {
		ApiAsyncTask<FmcommentsCreate> task = new CommentCreateCallback(this, this);
		FmcommentsCreate.Input commentsCreate = new FmcommentsCreate.Input();
		commentsCreate.setFmid(fmid);
		commentsCreate.setTopicid(topicid);
		if (voice != null && voice.length() > 0) {
			commentsCreate.setVoice(voice);
			commentsCreate.setVoicetime(duration);
		}

		if (photo != null && photo.length() > 0) {
			commentsCreate.setPhoto(photo);
		}

		commentsCreate.setAtedcommentid(atedcommentid);
		if (invitee != null && invitee.length() > 0) {
			commentsCreate.setInvitee(invitee);
		}
		task.send("fmcomments/create", commentsCreate);
	}

	/**
	 * A reset drops the open panel, because the rows will rebind. It requests start page -1;
	 * otherwise the start page is one past getHighlightIndex(), so an index of 2 requests page 3.
	 */
	protected void loadComments(boolean reset) {
		if (reset) {
			if (extraView != null) {
				extraView = null;
				selectedIndex = -1;
			}
		}
		ApiAsyncTask<ArguesGetatlistpeer> task = new ArguesListCallback(this, this);
		ArguesGetatlistpeer.Input input = new ArguesGetatlistpeer.Input();
		input.setQuestionid(questionId);
		input.setQuestiontype(questionType);
		input.setAtid(atAccount);
		input.setStartpage(reset ? -1 : commentAdapter.getHighlightIndex() + 1);
		task.send("argues/getatlistpeer", input);
	}

	/**
	 * The reply target is recorded only when a reply tool is attached; otherwise the fields keep
	 * their old values.
	 */
	public void updateReplyTool(String name, int accountId, String commentId, int floorId, int index) {
		FragmentManager fm = getFragmentManager();
		String tag = "reply_tool_fragment";

		ReplyToolFragment replyTool = (ReplyToolFragment) fm.findFragmentByTag(tag);
		if (replyTool != null) {
			replyTargetFloor = floorId;
			replyTargetIndex = index;
			replyTool.showAtBar(name, accountId, commentId, floorId);
		}
	}

	/**
	 * Stores the page state and reloads from the start. The show-all control is visible for every
	 * page except 0.
	 */
	public void getPageFragment(int newPage) {
		showAllState = newPage;
		loadComments(true);

		extraView = null;
		selectedIndex = -1;

		findChildView(R.id.gank_show_all).setVisibility(newPage == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * Collapses the panel and drops the reference but leaves selectedIndex alone; the callers in
	 * onTouch reset it.
	 */
	protected void hideCommentPopup() {
		if (extraView != null) {
			ExpandAnimation animation = new ExpandAnimation(extraView, 400, 1, true);
			extraView.startAnimation(animation);
			extraView = null;
		}
	}

	/**
	 * The arguments map onto the request as written: newFavoriteState goes to addcancel, fmId to
	 * questiontype, firstCommentFloor to voicetype and userId to vcid. FavoriteCallback is given
	 * newFavoriteState for the response.
	 */
	public void addFavorite(final int newFavoriteState, int fmId, int firstCommentFloor, int userId) {
		ApiAsyncTask<ArguesAddfavorite> task = new FavoriteCallback(this, activity, newFavoriteState);
		ArguesAddfavorite.Input input = new ArguesAddfavorite.Input();
		input.setAddcancel(newFavoriteState);
		input.setQuestiontype(fmId);
		input.setVoicetype(firstCommentFloor);
		input.setVcid(userId);
		task.send("argues/addfavorite", input);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.gank_at_me:
			// The at-me screen always opens with question_type 2, whatever this screen's type is.
			intent = new Intent(getActivity(), FmActivity.class);
			intent.putExtra("question_id", questionId);
			intent.putExtra("question_type", 2);
			intent.putExtra("is_atme", true);
			startActivity(intent);
			break;
		case R.id.gank_show_all:
			// Reloads page 0 from the start, which also hides the show-all control.
			getPageFragment(0);
			view.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The menu title depends only on whether questionType is 21.
		MenuItem item = menu.add(questionType == 21 ? "去节目"
				: "去杠题");
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Type 21 opens GankActivity with question_type 2. Every other type opens FmActivity with
		// its own type.
		if (questionType == 21) {
			intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("question_id", questionId);
			intent.putExtra("question_type", 2);
		} else {
			intent = new Intent(getActivity(), FmActivity.class);
			intent.putExtra("question_id", questionId);
			intent.putExtra("question_type", questionType);
		}

		startActivity(intent);
		return super.onOptionsItemSelected(item);
	}

	// inserts an incoming @me message of this question at the top of the list
	@Override
	public void onBundle(Bundle bundle) {
		// A push is inserted only if all of these hold: at-me mode, type 10, a "count" value equal
		// to atAccount, an attached activity, a non-null message, and a question id and type
		// matching this screen.
		if (isAtMe) {
			int type = bundle.getInt("type");
			int accountId = bundle.getInt("count");
			if (type == 10 && accountId == atAccount && getActivity() != null) {
				String messageJson = bundle.getString("message");
				if (messageJson != null) {
					Packet.AtMeMessage message = CommonUtils.fromJson(messageJson, Packet.AtMeMessage.class);
					if (message.questionid == questionId && message.questiontype == questionType) {
						Common$Gcomment bean = new Common$Gcomment();
						bean.setId_(message.commentid);
						bean.setQuestionid(message.questionid);
						bean.setPhoto(message.photo);
						bean.setIsat(message.isat);
						bean.setIscovered(message.iscovered);
						bean.setFloor(message.floor);
						bean.setFid(message.fid);
						bean.setVoice(message.voice);
						bean.setVoicetime(message.voicetime);
						bean.setCreated(message.created);
						bean.sentby = myAvatarInfo;
						// Inserted at position 0, so the newest push appears first.
						commentAdapter.insert(0, bean);
					}
				}
			}
		}
	}

	// closes the open comment popup once the finger has moved more than 60dp vertically
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownY = (int) event.getRawY();
			break;

		case MotionEvent.ACTION_UP:
			touchUpY = (int) event.getRawY();
			// The threshold is 60dp converted to pixels. At 3x density that is 180px, so a press
			// at y 500 released at y 720 (220px) closes the panel.
			if (Math.abs(touchUpY - touchDownY) > CommonUtils.dpToPx(60.0F, getActivity())) {
				hideCommentPopup();
				selectedIndex = -1;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			touchMoveY = (int) event.getRawY();
			if (Math.abs(touchMoveY - touchDownY) > CommonUtils.dpToPx(60.0F, getActivity())) {
				hideCommentPopup();
				selectedIndex = -1;
			}

			break;
		default:
			break;
		}
		// Returns false so the list still handles its own scrolling and item clicks.
		return false;
	}
 
}
