/*
 * Applies a getsubjectlist reply to SubjectListFragment's adapter. It saves lastpage, page and the
 * reply's id pair for the next request, attaches the adapter if the list has none, shows the list,
 * and ends the refresh. Load-more stays on unless lastpage is 1.
 */
package com.zenvivel.venus.ui.ganklist;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.SubjectsGetsubjectlist;
import com.zenvivel.venus.model.SubjectsGetsubjectlist.SubjectsGetsubjectlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SubjectListLoadCallback extends ApiAsyncTask<SubjectsGetsubjectlist> {

    final SubjectListFragment owner;

    SubjectListLoadCallback(SubjectListFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(SubjectsGetsubjectlist response) {
        SubjectsGetsubjectlistData data = response.data;
        // Clearing depends on the page the server reports, not on the page requested, so only a
        // reply reporting page 1 replaces the old rows.
        if (data.page == 1) {
            owner.itemsAdapter.clear();
        }
        owner.itemsAdapter.addAll(data.questions);
        owner.itemsAdapter.setSelectedIndex(data.lastpage);
        owner.itemsAdapter.setHighlightIndex(data.page);
        // The names cross over: maxid is kept as sinceId and sinceid as firstId. onLoadData sends
        // them back under their original names.
        owner.itemsAdapter.setSinceId(data.maxid);
        owner.itemsAdapter.setFirstId(data.sinceid);
        if(owner.getListView().getAdapter() == null){
            owner.getListView().setAdapter(owner.itemsAdapter);
        }
        owner.setListShown(true);
        owner.getListView().onRefreshComplete();
        owner.getListView().setOnLoadMoreListener((data.lastpage == 1?null:owner.loadMoreScrollListener));
    }

    @Override
    protected void onError(int error_code, String message) {
        owner.setListShown(true);
        owner.getListView().onRefreshComplete();
    }

}
