/*
 * Handles the reply to ChatFragment's spull request. Both outcomes reattach the fragment's adapter
 * to the message list and call finishAll to end its loading state. Success then shows a tip with
 * the returned count, while an error shows the server message as a toast.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TmessagesSpull;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SpullCallback extends ApiAsyncTask<TmessagesSpull> {
    final ChatFragment owner;

    SpullCallback(final ChatFragment owner, final Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(final TmessagesSpull data) {
        super.onSuccess(data);
        owner.messageList.setAdapter(owner.adapter);
        owner.messageList.finishAll();

        // A count of zero or less shows the empty-result tip; otherwise the count is built into
        // the text, so num 3 yields a tip containing 3.
        if (data.data.num <= 0) {
            owner.showTip("捞不到...话题被抢光了！");
        } else {
            owner.showTip("捞到" + data.data.num + "个话题");
        }
    }

    @Override
    protected void onError(final int code, final String message) {
        super.onError(code, message);
        CommonUtils.showToast(owner.getActivity(), message);
        owner.messageList.setAdapter(owner.adapter);
        owner.messageList.finishAll();
    }
}
