/*
 * Applies one page of trigger questions to QuestionsFragment, storing the paging state that the
 * next loadQuestions call reads, and ends the list's loading state.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.QuestionsGettriggerlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class QuestionsListCallback extends
        ApiAsyncTask<QuestionsGettriggerlist> {
    final QuestionsFragment fragment;
    final boolean refresh;

    QuestionsListCallback(QuestionsFragment fragment,
                          Fragment host, boolean refresh) {
        super(host);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(QuestionsGettriggerlist result) {
        super.onSuccess(result);
        // Skips all view work once the task is cancelled or the activity is null or finishing.
        if (isCancelled() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getListView().setItemStateListener(fragment.stateListener, 0);
        fragment.getListView().setDividerHeight(10);
        QuestionsGettriggerlist.QuestionsGettriggerlistData data = result.data;
        // Paging state is stored before the list changes: lastpage into the selected index, page
        // into the highlight index, and maxid and sinceid into the since and first id slots.
        fragment.questionsAdapter.setSelectedIndex(data.lastpage);
        fragment.questionsAdapter.setHighlightIndex(data.page);
        fragment.questionsAdapter.setSinceId(data.maxid);
        fragment.questionsAdapter.setFirstId(data.sinceid);
        // A refresh replaces the rows; a load-more appends after them.
        if (refresh) {
            fragment.questionsAdapter.clear();
        }
        fragment.questionsAdapter.addAll(data.getQuestions());
        // The list adapter is attached only while getListAdapter() returns null.
        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.questionsAdapter);
        }
        fragment.getListView().onLoadComplete();
        // Load-more stays on until the server reports lastpage 1.
        fragment.getListView()
                .setOnLoadMoreListener(
                        fragment.questionsAdapter.getSelectedIndex() != 1 ? fragment.loadMoreListener
                                : null);
    }

    @Override
    protected void onError(int errno, String message) {
        super.onError(errno, message);
        // On error the loading indicator is ended only while the fragment is still attached to a
        // live activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.getListView().onLoadComplete();
    }
}
