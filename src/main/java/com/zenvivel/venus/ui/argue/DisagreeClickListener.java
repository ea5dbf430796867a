/*
 * Handles the disagree button of one system-message row. Type 604 passes the message to the
 * fragment's cjShare and leaves its stored status as it is. Every other type is set to status 2
 * and saved back under the row's _id, with type 266 also calling followFriend with 2 first.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

class DisagreeClickListener implements View.OnClickListener {

    final SystemMessageAdapter adapter;
    final Packet.SystemMessage message;
    final int messageId;

    DisagreeClickListener(SystemMessageAdapter adapter, Packet.SystemMessage message, int messageId) {
        this.adapter = adapter;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        switch (message.type) {
            case 604:
                adapter.fragment.cjShare(message);
                break;
            default: {
                if(message.type == 266) {
                    adapter.fragment.followFriend(message.ann.inviteid, 2);
                }
                // Status 2 is the value the adapter renders as the declined state.
                message.status = 2;
                String json = CommonUtils.toJson(message);
                ChatMessageTable.getInstance().updateText(adapter.fragment.getActivity(), messageId, json);
            }
            break;
        }
    }
}
