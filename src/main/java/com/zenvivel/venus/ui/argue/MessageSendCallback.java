/*
 * Receives the reply to the messages/send request built in SystemMessageFragment.onActivityResult.
 * After the base error handling, a failure toasts the server's message, and a success only toasts
 * a fixed confirmation text.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Context;

import com.zenvivel.venus.model.MessagesSend;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class MessageSendCallback extends ApiAsyncTask<MessagesSend> {
    final SystemMessageFragment owner;

    MessageSendCallback(SystemMessageFragment owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onError(int errCode, String errmsg)
    {
        super.onError(errCode, errmsg);
        CommonUtils.showToast(owner.activity, errmsg);
    }

    @Override
    protected void onSuccess(MessagesSend data)
    {
    	CommonUtils.showToast(owner.activity, "答谢成功");
    }
}
