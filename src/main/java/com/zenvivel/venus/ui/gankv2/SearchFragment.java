/*
 * Runs a search screen with three modes (users, questions and channels), chosen by searchType and
 * a radio group. Pressing Enter calls performSearch, which stores the term on that mode's adapter,
 * starts a first-page request and shows the adapter. The matching callback class then fills the
 * adapter and decides whether load-more stays on. Reaching the bottom goes through
 * SearchLoadMoreListener into loadFriends, loadQuestions or loadFm with refresh false. Tapping a
 * row opens a channel, question or user screen, depending on the item's class.
 */
package com.zenvivel.venus.ui.gankv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ArguesSearch;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmSearch;
import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;

/**
 * 搜索页面
 */
public class SearchFragment extends HDListFragment implements AdapterView.OnItemClickListener {

	ImageView clearButton;
	EditText searchEdit;

	QuestionAdapter questionAdapter;
	FriendsAdapter friendsAdapter;
	FmAdapter fmAdapter;

	/**
	 * Selects the mode: 0 for users, 1 for questions, 2 for channels. SearchTypeChangeListener
	 * sets it from the radio group, and setUserVisibleHint resets it to 0.
	 */
	int searchType = 1;
	
	/**
	 * Supplies the image shown when the list has no rows.
	 */
	EmptyViewProvider emptyViewFactory = new VoteShowClickListener(this);
	
	/**
	 * A single shared instance, so each search callback can reattach it after load-more was
	 * switched off.
	 */
	PullStateListener loadMoreListener = new SearchLoadMoreListener(this);
	
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.square_search, null);
		return rootView;
	}

	/**
	 * The switch on searchType picks the adapter; any other value leaves the list unchanged after
	 * the navigate call. The request is only started here, and its reply fills the adapter later
	 * in the callback.
	 */
	public void performSearch(String keywords) {
		navigate(4, "正在搜索中");
		switch (searchType) {
		case 0:
			friendsAdapter.keywords = keywords;
			loadFriends(true);
			getListView().setAdapter(friendsAdapter);
			break;
		case 1:
			questionAdapter.keywords = keywords;
			loadQuestions(true);
			getListView().setAdapter(questionAdapter);
			break;
		case 2:
			fmAdapter.keywords = keywords;
			loadFm(true);
			getListView().setAdapter(fmAdapter);
			break;
		default:
			break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		searchEdit = (EditText) findChildView(R.id.search_edit);
		clearButton = (ImageView) findChildView(R.id.clear_edit);

		clearButton.setOnClickListener(new ClearButtonListener(this));

		searchEdit.setOnKeyListener(new SearchKeyListener(this));

		searchEdit.addTextChangedListener(new InviteDialogListener(this));

		// Created first because it is shown as the default list content, matching the initial
		// searchType of 1.
		questionAdapter = new QuestionAdapter(this, getActivity());

		getListView().setOnLoadMoreListener(loadMoreListener);
		getListView().setEmptyViewProvider(emptyViewFactory, 0);
		getListView().setAdapter(questionAdapter);
		getListView().setOnItemClickListener(this);

		friendsAdapter = new FriendsAdapter(this,getActivity());

		fmAdapter = new FmAdapter(this, getActivity());

		// The radio listener hands each adapter to the list, and all three adapters exist by this
		// point.
		RadioGroup group = (RadioGroup) findChildView(R.id.square_search_group);
		group.setOnCheckedChangeListener(new SearchTypeChangeListener(this));
	}


	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		
		// View.postDelayed runs FocusRequestRunnable on the UI thread after 200 ms, focusing the
		// field and opening the keyboard.
		searchEdit.postDelayed(new FocusRequestRunnable(this), 200);
	}

	public void loadQuestions(boolean refresh) {

		ApiAsyncTask<ArguesSearch> arguesSerachCallback = new ArguesSearchCallback(
				this, this, refresh);

		ArguesSearch.Input input = new ArguesSearch.Input();
		// A refresh asks for page 0; otherwise it asks for the next page, so a current page of 2
		// requests page 3.
		if (refresh) {
			input.setStartpage(0);
		} else {
			input.setStartpage(questionAdapter.getCurrentPage() + 1);
		}
		input.setStatus(100);
		input.setQuestion(questionAdapter.keywords);

		// The cursor ids are read back from the adapter, where the previous reply to this search
		// stored them.
		input.setMaxid1(questionAdapter.getMaxId1());
		input.setMaxid2(questionAdapter.getMaxId2());
		input.setMaxid3(questionAdapter.getMaxId3());

		input.setSinceid1(questionAdapter.getSinceId1());
		input.setSinceid2(questionAdapter.getSinceId2());
		input.setSinceid3(questionAdapter.getSinceId3());

		// Sends asynchronously; ArguesSearchCallback handles the reply using the refresh flag
		// given here.
		arguesSerachCallback.send("argues/search", input);
	}

	void loadFm(boolean refresh) {
		ApiAsyncTask<FmSearch> FmSearchCallback = new FmSearchCallback(this,
				getActivity(), refresh);

		FmSearch.Input input = new FmSearch.Input();
		input.setKeywords(fmAdapter.keywords);
		// The channel request carries the adapter's first max and since ids along with the
		// keywords.
		input.setMaxid(fmAdapter.getMaxId1());
		input.setSinceid(fmAdapter.getSinceId1());

		if (refresh) {
			input.setStartpage(0);
		} else {
			input.setStartpage(fmAdapter.getCurrentPage() + 1);
		}

		FmSearchCallback.send("fm/search", input);
	}

	void loadFriends(boolean refresh) {
		ApiAsyncTask<FriendsSearch> FriendsSearchCallback = new FriendsSearchCallback(
				this, this, refresh);

		FriendsSearch.Input input = new FriendsSearch.Input();
		input.setNickname(friendsAdapter.keywords);
		if (refresh) {
			input.setStartpage(0);
		} else {
			input.setStartpage(friendsAdapter.getCurrentPage() + 1);
		}
		input.setSearchtype(0);
		FriendsSearchCallback.send("friends/search", input);
	}

	/**
	 * Hides the soft keyboard from whichever view has focus. It returns quietly when the fragment
	 * is detached, no input manager is available, or no focused view has a window token.
	 */
	public void ensureList() {
		if (getActivity() == null) {
			return;
		}

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() !=null) {
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Unlike ensureList it checks nothing, so it needs an attached activity; it targets the search
	 * field.
	 */
	final void showKeyboard() {
		((InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEdit, 0);
	}
	
	@Override
	public void setUserVisibleHint(boolean visibility) {
		super.setUserVisibleHint(visibility);
		// Becoming visible empties all three adapters, resets the mode to 0 and hides the
		// keyboard. The null checks cover calls that arrive before onViewCreated has built the
		// adapters.
		if (visibility) {
			if (questionAdapter != null) {
				questionAdapter.clear();
			}
			if (fmAdapter != null) {
				fmAdapter.clear();
			}
			if (friendsAdapter != null) {
				friendsAdapter.clear();
			}
			searchType = 0;
			ensureList();
		} 
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Header rows carry no search item, so taps on them are ignored.
		if (position < getListView().getHeaderViewsCount()) {
			return;
		}

		Intent intent;

		// Reads from the list's current adapter, so the item's class tells which mode's row was
		// tapped.
		Object object = getListView().getAdapter().getItem(position);
		
		if (object instanceof Common.FmItem) {
			Common.FmItem item = (Common.FmItem) object;
			intent = new Intent(getActivity(),
					ChannelSingleActivity.class);
			intent.putExtra("extra_from", 22);
			intent.putExtra("extra_fmid", item.id_);
			startIntent(intent);
		} else if (object instanceof ArguesSearch.ArguesSearchDataQuestions) {
			ArguesSearch.ArguesSearchDataQuestions item = (ArguesSearch.ArguesSearchDataQuestions) object;
			int questionid = item.questionid;
			int mode = item.questiontype;
			// Question type 21 opens with question_type 2 and extra_from 22. Every other type
			// passes its own type plus is_wait, which is true when status is 0.
			if (mode == 21) {
				intent = new Intent(getActivity(), GankActivity.class);
				intent.putExtra("extra_from", 22);
				intent.putExtra("question_id", questionid);
				intent.putExtra("question_type", 2);
			} else {
				intent = new Intent(getActivity(), GankActivity.class);
				intent.putExtra("question_id", questionid);
				intent.putExtra("question_type", mode);
				intent.putExtra("is_wait", item.status == 0);
			}
			
			startIntent(intent);
		} else if (object instanceof FriendsSearch.FriendsSearchDataResult) {
			FriendsSearch.FriendsSearchDataResult item = (FriendsSearch.FriendsSearchDataResult) object;
			// Tapping your own account opens the user center with no user_id; anyone else's
			// account passes their account id.
			if (item.getAccountid() == getVenusApplication()
					.getAccount().accountId) {
				startIntent(new Intent(getActivity(),
						UsercenterActivity.class));
			} else {
				intent = new Intent(getActivity(),
						UsercenterActivity.class);
				intent.putExtra("user_id", item.getAccountid());
				startIntent(intent);
			}
		}

	}
}
