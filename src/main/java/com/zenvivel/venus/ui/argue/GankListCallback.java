/*
 * Applies a questions/getlist response to GankListFragment. It stores sinceid, maxid, page and
 * lastpage in itemsAdapter, appends the questions, and sets load-more from lastpage. On refresh it
 * clears the adapter first and, when the host is ClassifySecondActivity, shows the review menu
 * only if isjudge is 1. A failed request marks the list's load as failed after the base error
 * handling.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.QuestionsGetlist;
import com.zenvivel.venus.model.QuestionsGetlist.QuestionsGetlistData;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GankListCallback extends ApiAsyncTask<QuestionsGetlist> {
	final GankListFragment fragment;
	final boolean refresh;

	GankListCallback(GankListFragment fragment, Fragment hostFragment,
					 boolean refresh) {
		super(hostFragment);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(QuestionsGetlist result) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}

		QuestionsGetlistData data = result.getData();


		fragment.itemsAdapter.setSinceId1(data.getSinceid());

		fragment.itemsAdapter.setMaxId1(data.getMaxid());

		fragment.itemsAdapter.setLastPage(data.getLastpage());
		fragment.itemsAdapter.setPage(data.getPage());

		if (refresh) {
			fragment.itemsAdapter.clear();
			if (fragment.getActivity() != null
					&& fragment.getActivity() instanceof ClassifySecondActivity) {
				((ClassifySecondActivity) fragment.getActivity())
						.setReviewMenuVisible(data.isjudge == 1);
			}
		}
		if (fragment.getListAdapter() == null) {
			fragment.setListAdapter(fragment.itemsAdapter);
		}
		fragment.itemsAdapter.addItems(data.getQuestions());
		fragment.getListView().loadDone();

		// A lastpage of 1 detaches load-more so no further page is requested; any other value
		// keeps it attached.
		if (fragment.itemsAdapter.getLastPage() != 1) {
			fragment.getListView().setOnLoadMoreListener(
					fragment.loadMoreScrollListener);
		} else if (fragment.itemsAdapter.getLastPage() == 1) {
			fragment.getListView().setOnLoadMoreListener(null);
		}

		// The update message appears only on a refresh that returned at least one question; for
		// example, 5 questions put the count 5 into the text.
		if (data.getQuestions().size() > 0 && refresh) {
			fragment.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
		}

		fragment.setListShown(true);

	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		fragment.getListView().onLoadFailed();
	}

}
