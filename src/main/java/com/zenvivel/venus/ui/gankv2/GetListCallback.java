/*
 * Applies a topics/getlist response to a QuestionListFragment. It stores the paging values on the
 * fragment's adapter, clears the old rows on a refresh, appends the new questions and then shows
 * the list. On a refresh with at least one question, a message reports how many came back.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsGetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GetListCallback extends ApiAsyncTask<TopicsGetlist> {
    final QuestionListFragment parent;
    final boolean isRefresh;

    GetListCallback(QuestionListFragment parent, Fragment fragment, boolean isRefresh) {
        super(fragment);
        this.parent = parent;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(TopicsGetlist model) {
        TopicsGetlist.TopicsGetlistData data = model.getData();
        // These values feed the next loadList call. The first id becomes sinceid and this max id
        // becomes maxid, while the page number is kept as the highlight index, and the next
        // request asks for that page plus one.
        parent.itemsAdapter.setFirstId(data.getSinceid());
        parent.itemsAdapter.setSinceId(data.getMaxid());
        parent.itemsAdapter.setLastId(data.getLastpage());
        parent.itemsAdapter.setHighlightIndex(data.getPage());
        if (isRefresh) {
            parent.itemsAdapter.clear();
        }
        if (parent.getListAdapter() == null) {
            parent.setListAdapter(parent.itemsAdapter);
        }
        parent.itemsAdapter.addAll(data.getQuestions());

        parent.getListView().notifyDataChangedWithEmpty();
        // Load-more paging is switched off only while the adapter's selected index is 1; any other
        // index keeps the fragment's load-more listener attached.
        if (parent.itemsAdapter.getSelectedIndex() != 1) {
            parent.getListView().setOnLoadMoreListener(parent.loadMoreScrollListener);
        } else if (parent.itemsAdapter.getSelectedIndex() == 1) {
            parent.getListView().setOnLoadMoreListener(null);
        }
        if (data.getQuestions().size() > 0 && isRefresh) {
            parent.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
        }
        parent.setListShown(true);
    }
}
