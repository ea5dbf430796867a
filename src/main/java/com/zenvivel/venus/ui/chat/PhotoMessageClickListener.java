package com.zenvivel.venus.ui.chat;

import android.view.View;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.Common;

/**
 * Tapping a photo message opens the photo; a failed send offers to send it again.
 */
class PhotoMessageClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final Common.MessageMbody message;
    final int sendStatus;
    final int messageId;

    PhotoMessageClickListener(MessageListAdapter adapter, Common.MessageMbody message, int sendStatus, int messageId) {
        this.adapter = adapter;
        this.message = message;
        this.sendStatus = sendStatus;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        if (sendStatus == SendStatus.FAIL.ordinal() && v.getTag() instanceof Integer) {
            adapter.owner.showResendDialog((Integer) v.getTag());
            return;
        }
        String url = message.photo_s;
        if (url.trim().length() > 0 && adapter.owner.getActivity() instanceof BaseActivity) {
            ((BaseActivity) adapter.owner.getActivity()).showPhoto(url);
        }
    }
}
