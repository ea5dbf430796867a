/*
 * Handles the reply to a pin-topic request. On success it shows the server message, removes every
 * row with the pinned topic's id from the topic adapter, redraws the list and flags
 * ChannelDetailSecondActivity as changed. Errors only show the message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;
import com.zenvivel.venus.model.FmtopicsUsettopic;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SetTopCallback extends ApiAsyncTask<FmtopicsUsettopic> {
    final ChannelTopicFragment host;
    final FmtopicsUgettopicsDataTopic topic;

    SetTopCallback(ChannelTopicFragment host, Fragment fragment,FmtopicsUgettopicsDataTopic topic) {
        super(fragment);
        this.host = host;
        this.topic = topic;
    }

    @Override
    protected void onSuccess(FmtopicsUsettopic fmtopicsUsettopic) {
        super.onSuccess(fmtopicsUsettopic);
        CommonUtils.showToast(host.getActivity(), fmtopicsUsettopic.message);

        for (int i = 0; i < host.adapter.getItems().size(); i++) {
            FmtopicsUgettopicsDataTopic t = host.adapter.getItem(i);

            if (t.id_ == topic.id_) {
                host.adapter.removeAt(i);
                // Recheck index i after a removal, because the following row has moved into it;
                // skipping this would miss adjacent matches.
                i--;
            }
        }
        host.getListView().refreshView();
        ChannelDetailSecondActivity.changed = true;
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        CommonUtils.showToast(host.getActivity(), message);
    }
}
