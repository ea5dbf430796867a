/*
 * Lists every voter of one radio vote option. It reads the option id from the intent and fetches
 * pages of topics/radiovotemoreaccounts into a VoteMoreAdapter. Results come back through
 * VoteMoreCallback, which stores data and the adapter's paging values that the next request reads.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Bundle;

import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class VoteMoreFragment extends
		GankBaseListFragment<TopicsRadiovotemoreaccounts.TopicsRadiovotemoreaccountsDataAccounts> {

	public static String EXTRA_RADIOVOTE_ID = "radiovoteid";
	private int radiovoteId = -1;

	TopicsRadiovotemoreaccounts.TopicsRadiovotemoreaccountsData data;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		radiovoteId = getActivity().getIntent().getIntExtra(EXTRA_RADIOVOTE_ID,
				-1);
		getListView().setDividerHeight(0);
		getListView().setDivider(null);
		itemsAdapter = new VoteMoreAdapter(this, getActivity());
		// Ids of 0 or below, including the default -1, send no request.
		if (radiovoteId > 0) {
			setListShown(false);
			requestAccounts(true, true);
		}
	}

	@Override
	public void setListShownInternal(boolean animate, boolean requested) {
		super.setListShownInternal(animate, requested);
		// The animate flag doubles as the refresh flag: true reloads from the start, false asks
		// for the page after the highlighted one.
		requestAccounts(animate, requested);
	}

	private void requestAccounts(boolean animate, boolean requested) {
		ApiAsyncTask<TopicsRadiovotemoreaccounts> request = new VoteMoreCallback(this, getActivity(), animate);
		TopicsRadiovotemoreaccounts.Input input = new TopicsRadiovotemoreaccounts.Input();
		input.setRadiovoteid(radiovoteId);
		// A refresh sends startpage -1 and both ids as 0. Otherwise startpage is the highlight
		// index plus 1, for example 3 after page 2, and maxid and minid come from data, which an
		// earlier refresh must have set.
		int start = animate ? -1 : itemsAdapter.getHighlightIndex() + 1;
		input.setStartpage(start);
		int maxid = animate ? 0 : data.getMaxid();// id最大
		input.setMaxid(maxid);
		int minid = !animate ? data.getMinid() : 0;// id最小
		input.setMinid(minid);
		request.send("topics/radiovotemoreaccounts", input);
	}
}
