/*
 * Handles the fm/uviewcategory reply for the selected category. On refresh it replaces the fm
 * list, otherwise it appends the page; it then stores paging state in the adapter and hides the
 * progress overlay.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.model.FmUviewcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CategoryFmCallback extends ApiAsyncTask<FmUviewcategory> {
	final ChannelCategoryFragment2 fragment;
	final boolean refresh;
	CategoryFmCallback(ChannelCategoryFragment2 fragment,
			Fragment frag, boolean refresh) {
		super(frag);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(FmUviewcategory result) {
		super.onSuccess(result);
		FmUviewcategory.FmUviewcategoryData data = result.data;
		if (refresh)
			fragment.fmAdapter.clear();
		// lastpage becomes selectedIndex and page becomes highlightIndex. loadFmList asks for
		// highlightIndex + 1 next, and a selectedIndex of 1 detaches load-more. For example, page
		// 2 with lastpage 0 leaves load-more on, and the next request is for page 3.
		fragment.fmAdapter.setSelectedIndex(data.lastpage);
		fragment.fmAdapter.setHighlightIndex(data.page);
		fragment.fmAdapter.addAll(data.fms);
		fragment.listView.notifyDataChangedWithEmpty();
		fragment.listView
				.setOnLoadMoreListener(fragment.fmAdapter.getSelectedIndex() != 1 ? fragment.loadMoreListener
						: null);
		fragment.progressContent.setVisibility(View.GONE);
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		CommonUtils.showToast(fragment.getActivity(), message);
		// Failure still redraws the list and hides the overlay, so the empty view can replace the
		// spinner.
		fragment.listView.notifyDataChangedWithEmpty();
		fragment.progressContent.setVisibility(View.GONE);
	}
}
