package com.zenvivel.venus.ui.photosubject;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.SubjectsGetsubjectlist;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SubjectListCallback extends ApiAsyncTask<SubjectsGetsubjectlist> {

	final SubjectListFragment owner;

	SubjectListCallback(SubjectListFragment subjectlistfragment,
			Fragment fragment) {
		super(fragment);
		owner = subjectlistfragment;
	}

	@Override
	protected void onSuccess(SubjectsGetsubjectlist subjectsgetsubjectlist) {
		SubjectsGetsubjectlistData subjectsgetsubjectlistdata = subjectsgetsubjectlist.data;
		// Only page 1 clears the list. Any other page, including 0, is appended.
		if (subjectsgetsubjectlistdata.page == 1)
			owner.adapter2.clearItems();
		owner.adapter2.addItems(subjectsgetsubjectlistdata.questions);
		owner.adapter2.setLastPage(subjectsgetsubjectlistdata.lastpage);
		owner.adapter2.setPage(subjectsgetsubjectlistdata.page);
		owner.adapter2.setMaxId(subjectsgetsubjectlistdata.maxid);
		owner.adapter2.setSinceId(subjectsgetsubjectlistdata.sinceid);
		// The adapter is attached once, on the first successful response.
		if (owner.getListView().getAdapter() == null) {
			owner.getListView().setAdapter(owner.adapter2);
		}
		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
		// A lastpage of 1 drops the load-more listener; otherwise scrolling keeps requesting
		// pages.
		owner.getListView().setOnLoadMoreListener(
				subjectsgetsubjectlistdata.lastpage != 1 ? owner.scrollListener2
						: null);
	}

	@Override
	protected void onError(int i, String s) {
		// Errors keep the existing items and only end the loading state.
		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
	}
}
