/*
 * Handles the subject list response for SubjectListFragment: success merges the page of questions
 * into itemsAdapter with its paging cursors and attaches the adapter only on the first success,
 * while an error only ends the refresh and reveals the list.
 */
package com.zenvivel.venus.ui.photosubject;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.SubjectsGetsubjectlist;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SubjectListCallback extends ApiAsyncTask<SubjectsGetsubjectlist> {

	final SubjectListFragment owner;

	SubjectListCallback(SubjectListFragment owner,
			Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(SubjectsGetsubjectlist data) {
		SubjectsGetsubjectlistData pageData = data.data;
		// Only a page of exactly 1 clears the list, and any other page, including 0, appends.
		if (pageData.page == 1)
			owner.itemsAdapter.clearItems();
		owner.itemsAdapter.addItems(pageData.questions);
		owner.itemsAdapter.setLastPage(pageData.lastpage);
		owner.itemsAdapter.setPage(pageData.page);
		owner.itemsAdapter.setMaxId(pageData.maxid);
		owner.itemsAdapter.setSinceId(pageData.sinceid);
		if (owner.getListView().getAdapter() == null) {
			owner.getListView().setAdapter(owner.itemsAdapter);
		}
		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
		// A lastpage of 1 removes the load-more listener, and any other value keeps it attached.
		owner.getListView().setOnLoadMoreListener(
				pageData.lastpage != 1 ? owner.loadMoreScrollListener
						: null);
	}

	@Override
	protected void onError(int code, String err) {
		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
	}
}
