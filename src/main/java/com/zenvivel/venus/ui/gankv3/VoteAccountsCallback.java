/*
 * Receives the topics/radiovoteaccounts response for GankVoteFragment and hands its option list to
 * showVotes; a response with null data draws nothing, and errors go only to the base class
 * handling.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.TopicsRadiovoteaccounts;
import com.zenvivel.venus.model.TopicsRadiovoteaccounts;
import com.zenvivel.venus.utli.ApiAsyncTask;

class VoteAccountsCallback extends ApiAsyncTask<TopicsRadiovoteaccounts> {
	final GankVoteFragment fragment;

	VoteAccountsCallback(GankVoteFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(TopicsRadiovoteaccounts result) {
		super.onSuccess(result);
		TopicsRadiovoteaccounts.TopicsRadiovoteaccountsData data = result.data;
		if (data != null) {
			fragment.showVotes(data.radiovotes);
		}
	}

	@Override
	protected void onError(int error, String message) {
		super.onError(error, message);
	}

}
