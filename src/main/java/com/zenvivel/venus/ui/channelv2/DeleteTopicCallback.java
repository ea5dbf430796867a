/*
 * Handles the reply to a topic delete request. On success it shows the server message, drops every
 * adapter row whose id_ matches the deleted topic and flags ChannelDetailSecondActivity as
 * changed. On error it only shows the message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmtopicsUdel;
import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class DeleteTopicCallback extends ApiAsyncTask<FmtopicsUdel> {
    final ChannelTopicFragment host;
    final FmtopicsUgettopicsDataTopic topic;

    DeleteTopicCallback(ChannelTopicFragment host, Fragment fragment, FmtopicsUgettopicsDataTopic topic) {
        super(fragment);
        this.host = host;
        this.topic = topic;
    }

    @Override
    protected void onSuccess(FmtopicsUdel fmtopicsUdel) {
        super.onSuccess(fmtopicsUdel);
        CommonUtils.showToast(host.getActivity(), fmtopicsUdel.message);
        for (int i = 0; i < host.adapter.getItems().size(); i++) {
            FmtopicsUgettopicsDataTopic t = host.adapter.getItem(i);

            if (t.id_ == topic.id_) {
                host.adapter.removeAtSilently(i, true);
                // Step back after a removal so the row that shifted into index i is checked too;
                // without this, two adjacent matching rows would leave the second one in place.
                i--;
            }
        }
        ChannelDetailSecondActivity.changed = true;
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        CommonUtils.showToast(host.getActivity(), message);
    }
}
