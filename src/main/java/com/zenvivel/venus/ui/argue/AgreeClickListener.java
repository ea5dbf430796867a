/*
 * Handles the agree button of one system-message row. Types 240, 241, 243, 266 and 711 first call
 * the matching action on the adapter's fragment; every type then has its status set to 1 and its
 * JSON written back to the stored row.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

class AgreeClickListener implements View.OnClickListener {

    final SystemMessageAdapter adapter;
    final Packet.SystemMessage message;
    /**
     * Cursor _id of the row; updateText uses it to pick which stored message to overwrite.
     */
    final int messageId;

    AgreeClickListener(SystemMessageAdapter adapter, Packet.SystemMessage message, int messageId) {
        this.adapter = adapter;
        this.message = message;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        switch (message.type) {
            case 240:
            case 241:
            case 243:
                adapter.fragment.attention(message.ann.accountid);
                break;

            case 266:
                adapter.fragment.followFriend(message.ann.inviteid, 1);
                break;

            case 711:
                adapter.fragment.joinFm(message, messageId);
                break;

            default:
                break;
        }
        // The shared message object is changed in place before serializing, so the stored JSON
        // carries the new status.
        message.status = 1;
        String json = CommonUtils.toJson(message);
        ChatMessageTable.getInstance().updateText(adapter.fragment.getActivity(), messageId, json);
    }
}
