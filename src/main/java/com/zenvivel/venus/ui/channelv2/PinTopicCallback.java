/*
 * Handles the pin response. On success it shows the server message, sets istop to 1 on each list
 * item whose id_ matches the pinned topic, refreshes the list and sets
 * ChannelDetailSecondActivity.changed. On failure it shows the error message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmtopicsUgettopics;
import com.zenvivel.venus.model.FmtopicsUsettop;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PinTopicCallback extends ApiAsyncTask<FmtopicsUsettop> {
    final ChannelTopicFragment fragment;
    final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic topic;

    PinTopicCallback(ChannelTopicFragment f, Fragment hostFragment,FmtopicsUgettopics.FmtopicsUgettopicsDataTopic topic) {
        // The base task is given the host fragment, not a Context as the member callbacks use.
        super(hostFragment);
        fragment = f;
        this.topic = topic;
    }

    @Override
    protected void onSuccess(final FmtopicsUsettop result) {
        super.onSuccess(result);
        CommonUtils.showToast(fragment.getActivity(), result.message);
        for (int i = 0; i < fragment.itemsAdapter.getItems().size(); i++) {
            if (fragment.itemsAdapter.getItem(i).id_ == topic.id_) {
                fragment.itemsAdapter.getItem(i).setIstop(1);
            }
        }

        fragment.getListView().refresh();
        ChannelDetailSecondActivity.changed = true;
    }

    @Override
    protected void onError(final int errcode, final String msg) {
        super.onError(errcode, msg);
        CommonUtils.showToast(fragment.getActivity(), msg);
    }
}
