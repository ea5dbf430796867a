package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FmFollowCallback extends ApiAsyncTask<FmFollow> {
    final SystemMessageFragment owner;
    final Packet.SystemMessage message2;
    final int rowId;

    FmFollowCallback(SystemMessageFragment systemmfragment, Fragment fragment, Packet.SystemMessage systemmessage, int i)
    {
        super(fragment);
        owner = systemmfragment;
        message2 = systemmessage;
        rowId = i;
    }

    /**
     * The server text is replaced by a fixed toast. The message object is changed in place to
     * status 2. Its rebuilt preview is then written to row rowId, reusing errmsg for the preview
     * text.
     */
    @Override
    protected void onError(int errCode, String errmsg)
    {
        super.onError(errCode, errmsg);
        CommonUtils.showToast(owner.getActivity(), "\u52A0\u5165\u5931\u8D25");
        message2.status = 2;
        errmsg = CommonUtils.getMessagePreview(message2);
        ChatMessageTable.getInstance().updateText(owner.getActivity(), rowId, errmsg);
    }

    @Override
    protected void onSuccess(FmFollow data)
    {
        super.onSuccess(data);
    }
}
