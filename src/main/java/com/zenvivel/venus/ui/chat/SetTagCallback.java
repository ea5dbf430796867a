/*
 * Handles the final submission of the selected tags. On success it shows the server's message and
 * pops the back stack, leaving the tag screen. On error it shows the message and the screen stays
 * open.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UtagsSetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SetTagCallback extends ApiAsyncTask<UtagsSetutags> {
    final ChatTagFragment fragment;

    SetTagCallback(ChatTagFragment outer, Fragment fragment) {
        super(fragment);
        this.fragment = outer;
    }

    @Override
    protected void onSuccess(UtagsSetutags result) {
        super.onSuccess(result);
        CommonUtils.showToast(fragment.getActivity(), result.message);
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        CommonUtils.showToast(fragment.getActivity(), msg);
    }
}
