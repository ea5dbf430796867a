/*
 * Callback for the comment-list request that GankDetailFragment makes. On success it writes the
 * returned page of Gcomments into host.commentAdapter, copies the response's paging values into
 * the adapter, ends the list's loading state and turns load-more on or off. A page number of 1 or
 * less clears the adapter first, so only later pages append. The host also takes a default reply
 * target from the first comment not sent by the current account.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ArguesGetatlistpeer;
import com.zenvivel.venus.model.ArguesGetatlistpeer;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Loads one page of comments into GankDetailFragment's adapter.
 */
class ArguesListCallback extends ApiAsyncTask<ArguesGetatlistpeer> {

    final GankDetailFragment host;

    ArguesListCallback(GankDetailFragment fh, Fragment f) {
        super(f);
        host = fh;
    }

    @Override
    protected void onSuccess(ArguesGetatlistpeer output) {
        super.onSuccess(output);
        ArguesGetatlistpeer.ArguesGetatlistpeerData data = output.data;

        // refresh
        if (data.page <= 1) {
            host.commentAdapter.clear();
        }

        // Scans in list order and stops at the first comment whose sender accountid differs from
        // BaseFragment.channelInfo.accountId. If every comment is the current account's own, the
        // three reply fields keep their old values. A voicetype of 0 is stored as 3, so voicetype
        // 0 gives replyTargetFloor 3 and voicetype 2 gives 2.
        for (int i = 0; i < data.comments.size(); i++) {
            Common$Gcomment c = data.comments.get(i);
            if (c.sentby.accountid != BaseFragment.channelInfo.accountId) {
                host.replyTargetFloor = c.voicetype == 0 ? 3 : c.voicetype;
                host.replyTargetIndex = c.id_;
                host.myAvatarInfo = c.sentby;
                break;
            }
        }

        host.commentAdapter.addAll(data.comments);
        // The adapter's selected index takes the response's lastpage value. The check below reads
        // that value back.
        host.commentAdapter.setSelectedIndex(data.lastpage);
        host.commentAdapter.setSinceId(data.getMaxid());
        host.commentAdapter.setHighlightIndex(data.getPage());
        host.commentAdapter.setFirstId(data.getSinceid());
        host.listView.onLoadComplete();

        // A value of 1 removes the load-more listener, so further scrolling sends no request. Any
        // other value reattaches host.loadMoreListener.
        if (host.commentAdapter.getSelectedIndex() == 1) {
            host.listView.setOnLoadMoreListener(null);
        } else {
            host.listView.setOnLoadMoreListener(host.loadMoreListener);
        }
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
    }
}
