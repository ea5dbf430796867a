/*
 * Completes a custom tag once the server saves it. The id of the first returned entry becomes the
 * view id, the view goes to the front of the flow layout, and it is recorded in both selection
 * lists. On error the server message is shown and the view is dropped.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zenvivel.venus.model.UtagsSaveutags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SaveTagCallback extends ApiAsyncTask<UtagsSaveutags> {
    final ChatTagFragment fragment;
    final TextView view;

    SaveTagCallback(ChatTagFragment outer, Fragment fragment, TextView view) {
        super(fragment);
        this.fragment = outer;
        this.view = view;
    }

    @Override
    protected void onSuccess(UtagsSaveutags result) {
        super.onSuccess(result);
        UtagsSaveutags.UtagsSaveutagsData data = result.data;
        if (data != null) {
            view.setId(data.list.get(0).id_);
            fragment.insertSelectedTag(view);
            fragment.selectedViews.add(view);
            fragment.selectedIds.add(String.valueOf(data.list.get(0).id_));
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        CommonUtils.showToast(fragment.getActivity(), msg);
    }
}
