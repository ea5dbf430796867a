/*
 * Click handler for the ignore button in a follow prompt row. It overwrites the message's msg with
 * a fixed result text, then uses ChatMessageTable to store the IGNORE status ordinal and the
 * message's JSON in the row with the given id. When that row is bound with IGNORE status, this msg
 * becomes its result line.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.CommonStatus;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;

class IgnoreClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final Common.MessageMbody message;
    final int messageId;

    IgnoreClickListener(MessageListAdapter adapter, Common.MessageMbody message, int messageId) {
        this.adapter = adapter;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        message.setMsg("已忽略");
        ChatMessageTable.getInstance().updateStatusAndText(adapter.owner.getActivity(), messageId, CommonStatus.IGNORE.ordinal(), CommonUtils.toJson(message));
    }
}
