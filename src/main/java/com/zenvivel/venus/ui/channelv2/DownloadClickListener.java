package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.FmtopicsViewtopic;
import com.zenvivel.venus.ui.channelv2.db.DownloadTaskParams;
import com.zenvivel.venus.utli.CommonUtils;

/** The topic screen's download button: queues the program for offline listening. */
class DownloadClickListener implements View.OnClickListener {

    final Context context;
    final DownloadTaskParams params;

    DownloadClickListener(Context context, DownloadTaskParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        FmtopicsViewtopic.Input input = new FmtopicsViewtopic.Input();
        input.setTopicid(params.topicId);
        new TopicDownloadCallback(context, params).send("fmtopics/viewtopic", input);
        CommonUtils.showToast(context, "已加入下载列表");
    }
}
