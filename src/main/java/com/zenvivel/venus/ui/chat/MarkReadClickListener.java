package com.zenvivel.venus.ui.chat;

import android.view.View;

import com.zenvivel.venus.db.message.ChatMessageTable;

/**
 * Tapping an unread voice marks its row as heard (SUCCESS), so the unread dot goes away.
 */
class MarkReadClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final int messageId;

    MarkReadClickListener(MessageListAdapter adapter, int messageId) {
        this.adapter = adapter;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        ChatMessageTable.getInstance().markSent(v.getContext(), messageId);
    }
}
