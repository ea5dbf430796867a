package com.zenvivel.venus.ui.chat;

import android.view.View;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;

/**
 * Opens the photo of the topic card shown in a chat row.
 */
class SannPhotoClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final Common.MessageMbody message;

    SannPhotoClickListener(MessageListAdapter adapter, Common.MessageMbody message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.getActivity() instanceof BaseActivity) {
            ((BaseActivity) adapter.owner.getActivity()).showPhoto(message.sann.photo);
        }
    }
}
