/*
 * Handles the reply to the ignore request sent by ConfirmRejectClickListener. parent.parent is the
 * RejectDialogClickListener that holds the adapter, the row's item and the context used for
 * toasts.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.TopicsRejectp2p;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 忽略请求的回调
 */
class RejectCallback extends ApiAsyncTask<TopicsRejectp2p> {
    final ConfirmRejectClickListener parent;

    RejectCallback(ConfirmRejectClickListener parent,Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(TopicsRejectp2p data) {
        super.onSuccess(data);
        // The row's item is looked up when the reply arrives, as the list may have changed since.
        parent.parent.adapter.removeAt(parent.parent.adapter.getItems().indexOf(parent.parent.item));
        CommonUtils.showToast(parent.parent.context, "忽略成功");
    }

    @Override
    protected void onError(int code, String lastError) {
        super.onError(code, lastError);
        // On failure the row is left in place and only the server message is shown.
        CommonUtils.showToast(parent.parent.context, lastError);
    }
}
