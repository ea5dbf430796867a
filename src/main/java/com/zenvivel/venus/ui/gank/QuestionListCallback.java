/*
 * Takes the result of the question-list request and feeds it into SubjectActivity's list. It
 * stores the paging markers in the adapter, then either replaces the rows (refresh true) or
 * appends to them. It ends the pull-refresh, turns load-more on or off, and shows the list. On
 * error, the list is still shown so the loading state ends.
 */
package com.zenvivel.venus.ui.gank;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.SubjectsGetquestionlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class QuestionListCallback extends ApiAsyncTask<SubjectsGetquestionlist> {
    final SubjectActivity activity;
    final boolean refresh;

    QuestionListCallback(SubjectActivity activity, Fragment fragment, boolean refresh) {
        super(fragment);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess (SubjectsGetquestionlist resp) {
        // The response can arrive after the screen has closed or the fragment has been detached,
        // when its list view must not be touched.
        if (activity.isFinishing() || activity.listFragment.isDetached())
            return;
        activity.listData = resp.getData();
        // The adapter's generic index fields hold the paging state for loadQuestions: firstId
        // keeps sinceid, sinceId keeps maxid, selectedIndex keeps lastpage, and highlightIndex
        // keeps page.
        activity.questionAdapter.setFirstId(activity.listData.getSinceid());
        activity.questionAdapter.setSinceId(activity.listData.getMaxid());
        activity.questionAdapter.setSelectedIndex(activity.listData.getLastpage());
        activity.questionAdapter.setHighlightIndex(activity.listData.getPage());
        // Clearing happens after the markers are stored but before addAll, so a refresh shows only
        // the new page.
        if (refresh) {
            activity.questionAdapter.clear();
        }
        activity.questionAdapter.addAll(activity.listData.getQuestions());
        activity.listFragment.getListView().onRefreshComplete();
        // A lastpage of 1 removes the load-more listener, so no further page is requested.
        activity.listFragment.getListView().setOnLoadMoreListener(activity.questionAdapter.getSelectedIndex() == 1 ? null : activity.loadMoreListener);
        activity.listFragment.setListShown(true);
        if (activity.postMenuItem != null) {
            activity.postMenuItem.setEnabled(true);
        }
    }

    @Override
    protected void onError (int code, String msg) {
        super.onError(code, msg);

        if (activity.isFinishing())
            return;
        // Ends the hidden-list state set in initListFragment even though no rows arrived.
        activity.listFragment.setListShown(true);
    }
}
