/*
 * Handles each topics/radiovotemoreaccounts page for VoteMoreFragment. Every outcome attaches the
 * fragment's itemsAdapter if none is set, shows the list and ends its refresh state. When data is
 * present, a refresh clears the adapter and replaces fragment.data. The page's accounts are then
 * appended, the paging values are copied into the adapter and into fragment.data, and load-more is
 * switched off when lastpage is 1.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;
import com.zenvivel.venus.model.TopicsRadiovotemoreaccounts;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class VoteMoreCallback extends ApiAsyncTask<TopicsRadiovotemoreaccounts> {
	final VoteMoreFragment fragment;
	/**
	 * True for a reload from the start, false when appending the next page.
	 */
	final boolean refresh;
	
	VoteMoreCallback(VoteMoreFragment fragment, Context context, boolean refresh) {
		super(context);
		this.fragment = fragment;
		this.refresh=refresh;
	}

	@Override
	protected void onSuccess(TopicsRadiovotemoreaccounts result) {
		super.onSuccess(result);
		TopicsRadiovotemoreaccounts.TopicsRadiovotemoreaccountsData data = result.data;
		// Null data still attaches the adapter and ends the loading state, so the list is not left
		// hidden.
		if (data == null) {
			if (fragment.getListAdapter() == null) {
				fragment.setListAdapter(fragment.itemsAdapter);
			}
			fragment.setListShown(true);
			fragment.getListView().refreshComplete();
			return;
		}
		LinearLayout voteLayout = new LinearLayout(fragment.getActivity());
		voteLayout.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(fragment.getActivity());
		textView.setTextColor(fragment.getResources().getColor(R.color.g3));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		// data.color comes without the leading #, which is added before parsing.
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#"
				+ data.color));
		colorDrawable.setBounds(0, 0, CommonUtils.dpToPx(2,
				fragment.getActivity()), CommonUtils.dpToPx(10, fragment
				.getActivity()));
		textView.setCompoundDrawables(colorDrawable, null, null, null);
		textView.setCompoundDrawablePadding(CommonUtils.dpToPx(5, fragment
				.getActivity()));
		textView.setPadding(CommonUtils.dpToPx(12, fragment.getActivity()), 0,
				0, 0);
		textView.setBackgroundColor(Color.WHITE);
		textView.setText(data.name
				+ "("
				+ Html.fromHtml(CommonUtils.wrapColorFont("#333333",
						String.valueOf(data.count))) + ")");

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				CommonUtils.dpToPx(40, fragment.getActivity()));
		textView.setLayoutParams(params);

		voteLayout.addView(textView);

		fragment.setListShown(true);
		
		// lastpage becomes the selected index and startpage the highlight index; VoteMoreFragment
		// reads the highlight index to ask for the next page.
		fragment.itemsAdapter.setSelectedIndex(data.lastpage);
		fragment.itemsAdapter.setHighlightIndex(data.startpage);
		if (fragment.getListAdapter() == null) {
			fragment.setListAdapter(fragment.itemsAdapter);
		}
		// fragment.data is replaced only on refresh and is used just below, so the first success
		// must come from a refresh request.
		if (refresh) {
			fragment.itemsAdapter.clear();
			fragment.data = data;
			
		}
		fragment.data.setLastpage(data.lastpage);
		fragment.data.setStartpage(data.startpage);
		fragment.itemsAdapter.addAll(data.accounts);
		fragment.getListView().refreshComplete();
		// A lastpage of 1 removes the load-more listener, so no further pages are requested.
		fragment.getListView().setOnLoadMoreListener(
				fragment.itemsAdapter.getSelectedIndex() == 1 ? null
						: fragment.loadMoreScrollListener);
	}

	@Override
	protected void onError(int error, String message) {
		super.onError(error, message);
		// Errors also attach the adapter and show the list, so a failed first load does not stay
		// hidden.
		if (fragment.getListAdapter() == null) {
			fragment.setListAdapter(fragment.itemsAdapter);
		}
		fragment.setListShown(true);
		fragment.getListView().refreshComplete();
	}
}
