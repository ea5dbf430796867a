/*
 * Fills GankDetailFragment3's comment list from a page response requested by loadComments. On
 * success it replaces or extends the adapter's rows, stores the paging values, ends the list's
 * loading state and attaches the adapter if the list has none. It then turns load-more off when
 * the adapter's selected index is 1, or back on otherwise. Errors only show the server message.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.model.TopiccommentsGethtoplist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CommentListCallback extends ApiAsyncTask<TopiccommentsGethtoplist> {
    final GankDetailFragment3 fragment;

    CommentListCallback(GankDetailFragment3 fragment, Fragment ui) {
        super(ui);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(TopiccommentsGethtoplist topiccommentsGethtoplist) {
        TopiccommentsGethtoplist.TopiccommentsGethtoplistData allcomments = topiccommentsGethtoplist.data;
        // A returned page of 1 or less replaces the current rows; any higher page is appended
        // after them.
        if (allcomments.page <= 1) {
            fragment.commentAdapter2.clear();
        }
        fragment.commentAdapter2.addAll(allcomments.topcomments);

        fragment.commentAdapter2.setLastId(allcomments.lastpage);
        fragment.commentAdapter2.setHighlightIndex(allcomments.getMaxid());
        // This second call leaves the page number as the highlight index, which loadComments adds
        // 1 to for the next request, e.g. a response for page 2 leads to a request for page 3.
        fragment.commentAdapter2.setHighlightIndex(allcomments.getPage());
        fragment.commentAdapter2.setFirstId(allcomments.getSinceid());

        fragment.listView.completeLoad();

        if (fragment.listView.getAdapter() == null) {
            fragment.listView.setAdapter(fragment.commentAdapter2);
        }

        if (fragment.commentAdapter2.getSelectedIndex() == 1) {
            fragment.listView.setOnLoadMoreListener(null);
        } else {
            fragment.listView.setOnLoadMoreListener(fragment.loadMoreListener);
        }
    }

    @Override
    protected void onError(int code, String message) {
        CommonUtils.showToast(fragment.getActivity(), message);
    }
}
