/*
 * Requests the next page of questions when the list's pull state changes, unless the adapter's
 * lastpage flag is already 1.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class QuestionsLoadMoreListener implements PullStateListener {
    final QuestionsFragment fragment;

    QuestionsLoadMoreListener(QuestionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean isPulling) {
        if (fragment.questionsAdapter.getSelectedIndex() != 1) {
            fragment.loadQuestions(false);
        }
    }
}
