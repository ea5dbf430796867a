/*
 * Click handler for the follow button in a follow prompt row. It overwrites the message's msg with
 * a fixed confirmation text, then passes the row id and the message's JSON to the owning
 * fragment's sendAttention.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;

class FollowClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final Common.MessageMbody message;
    final int messageId;

    FollowClickListener(MessageListAdapter adapter, Common.MessageMbody message, int messageId) {
        this.adapter = adapter;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        message.setMsg("关注成功");
        adapter.owner.sendAttention(messageId, CommonUtils.toJson(message));
    }
}
