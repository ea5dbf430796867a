/*
 * Shows who voted for each option of a radio vote question. initContent reads the question id from
 * the host activity's intent. When the id is positive, loadVotes sends topics/radiovoteaccounts
 * through VoteAccountsCallback, which passes the returned option list to showVotes. showVotes adds
 * one gank_vote_layout per option to a vertical container inside a ScrollView, with a colored
 * title bar and the option's accounts laid out in rows of five member cells. Options with more
 * than 25 persons get a more link whose VoteMoreClickListener opens a full list for that option.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.TopicsRadiovoteaccounts;
import com.zenvivel.venus.model.TopicsRadiovoteaccounts;
import com.zenvivel.venus.model.TopicsRadiovoteaccounts;
import com.zenvivel.venus.model.TopicsRadiovoteaccounts;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.List;

public class GankVoteFragment extends BaseFragment {

	/**
	 * Intent key for the question id; a missing value reads as -1, and no request is made.
	 */
	public static String EXTRA_QUESTION_ID = "vote_question_id";
	private int questionId;

	private LinearLayout voteContainer;
	/**
	 * One listener serves every more link and tells them apart by the option id_ stored as each
	 * link's tag.
	 */
	View.OnClickListener moreClickListener = new VoteMoreClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built in code: a vertical LinearLayout inside a ScrollView, so all vote
		// options scroll as one page.
		ScrollView rootView = new ScrollView(getActivity());
		voteContainer = new LinearLayout(getActivity());
		voteContainer.setOrientation(LinearLayout.VERTICAL);
		rootView.addView(voteContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		questionId = getActivity().getIntent().getIntExtra(EXTRA_QUESTION_ID,
				-1);
		// Ids of 0 or below, including the default -1, leave the container empty.
		if (questionId > 0) {
			loadVotes();
		}
	}

	@SuppressLint("InflateParams")
	void showVotes(List<TopicsRadiovoteaccounts.TopicsRadiovoteaccountsDataRadiovotes> radiovotesList) {
		// Each member cell is one fifth of the screen width, so five fit across a row.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		for (TopicsRadiovoteaccounts.TopicsRadiovoteaccountsDataRadiovotes radiovotes : radiovotesList) {

			View itemView = LayoutInflater.from(getActivity()).inflate(
					R.layout.gank_vote_layout, null);
			voteContainer.addView(itemView, layoutParams);

			VoteViewHolder holder = new VoteViewHolder(this, itemView);
			// radiovotes.color is given without the leading #, so it is added before parsing.
			ColorDrawable colorDrawable = new ColorDrawable(
					Color.parseColor("#" + radiovotes.color));
			// setCompoundDrawables draws with the drawable's own bounds, so they are set here: a 2
			// by 10 dp bar left of the title.
			colorDrawable.setBounds(
					0,
					0,
					CommonUtils.dpToPx(2, getActivity()),
					CommonUtils.dpToPx(10, getActivity()));
			holder.titleText.setCompoundDrawables(colorDrawable, null, null,
					null);
			holder.titleText.setCompoundDrawablePadding(CommonUtils.dpToPx(5,
					getActivity()));
			holder.titleText.setPadding(CommonUtils.dpToPx(12, getActivity()),
					0, 0, 0);
			holder.titleText.setText(radiovotes.name);

			// Only options with more than 25 persons show the more link; the option id_ goes into
			// the tag for VoteMoreClickListener to read.
			if (radiovotes.persons > 25) {
				holder.moreText.setText("显示更多");
				holder.moreText.setTag(radiovotes.id_);
				holder.moreText.setOnClickListener(moreClickListener);
			} else {
				holder.moreText.setVisibility(View.GONE);
			}

			LinearLayout tempLayout = null;
			for (int i = 0; i < radiovotes.accounts.size(); i++) {
				TopicsRadiovoteaccounts.TopicsRadiovoteaccountsDataRadiovotesAccounts accounts = radiovotes.accounts
						.get(i);

				// A new horizontal row starts at indexes 0, 5, 10 and so on; for example, 7
				// accounts give a row of 5 and a row of 2. Index 0 always creates the first row,
				// so tempLayout is set before it is used.
				if (i % 5 == 0) {
					tempLayout = new LinearLayout(getActivity());
					tempLayout.setOrientation(LinearLayout.HORIZONTAL);
					holder.contentLayout.addView(tempLayout, layoutParams);
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						screenWidth / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = 15;
				View voteLayout = LayoutInflater.from(getActivity()).inflate(
						R.layout.channel_member_layout_item, null);
				MemberViewHolder h = new MemberViewHolder(this, voteLayout);
				h.nameText.setText(accounts.nickname);
				h.portrait.loadImage(accounts.accountid, accounts.avatar,
						getHostState());
				// A gender of 0 shows the woman icon; any other value shows the man icon.
				h.genderImage.setImageResource(accounts.gender == 0 ? R.drawable.com_icon_woman
						: R.drawable.com_icon_man);

				voteLayout.setLayoutParams(params);

				tempLayout.addView(voteLayout);
			}
		}

	}

	private void loadVotes() {
		// The task keeps this fragment so its success path can call showVotes.
		ApiAsyncTask<TopicsRadiovoteaccounts> request = new VoteAccountsCallback(this, getActivity());
		TopicsRadiovoteaccounts.Input input = new TopicsRadiovoteaccounts.Input();
		input.setQuestionid(questionId);
		request.send("topics/radiovoteaccounts", input);
	}
}
