/*
 * Handles the confirm button of the pin prompt: it cancels the fragment's current dialog if there
 * is one, then sends the pin request for the topic captured at construction.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmtopicsUgettopics;

class PinConfirmListener implements View.OnClickListener{
    final ChannelTopicFragment fragment;
    final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model;

    PinConfirmListener(ChannelTopicFragment f ,FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model) {
        fragment = f;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if(fragment.dialog != null) {fragment.dialog.cancel();}
        fragment.pinTopic(model);
    }
}
