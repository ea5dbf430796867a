package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FmFollowCallback extends ApiAsyncTask<FmFollow> {
    final SystemMessageFragment owner;
    final Packet.SystemMessage systemMessage;
    final int rowId;

    FmFollowCallback(SystemMessageFragment owner, Fragment fragment, Packet.SystemMessage systemMessage, int rowId)
    {
        super(fragment);
        this.owner = owner;
        this.systemMessage = systemMessage;
        this.rowId = rowId;
    }

    /**
     * The server text is replaced by a fixed toast. The message object is changed in place to
     * status 2, and its JSON is then written to row rowId, reusing errmsg for the JSON text.
     */
    @Override
    protected void onError(int errCode, String errmsg)
    {
        super.onError(errCode, errmsg);
        CommonUtils.showToast(owner.getActivity(), "\u52A0\u5165\u5931\u8D25");
        systemMessage.status = 2;
        errmsg = CommonUtils.toJson(systemMessage);
        ChatMessageTable.getInstance().updateText(owner.getActivity(), rowId, errmsg);
    }

    @Override
    protected void onSuccess(FmFollow data)
    {
        super.onSuccess(data);
    }
}
