/*
 * Finishes removing a member from the channel. A failure shows the server message. Success shows
 * the reply's message, drops the member at the menu holder's position from membersData, and
 * redraws the anchor grid.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostremove;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class HostRemoveCallback extends ApiAsyncTask<FmHostremove> {
    final HostRemoveConfirmListener parent;

    HostRemoveCallback(HostRemoveConfirmListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!parent.parent.holder.adapter.activity.isFinishing()) {
            CommonUtils.showToast(parent.parent.holder.adapter.activity, message);
        }
    }

    @Override
    protected void onSuccess(FmHostremove data) {
        super.onSuccess(data);
        if (!parent.parent.holder.adapter.activity.isFinishing()) {
            CommonUtils.showToast(parent.parent.holder.adapter.activity, data.message);

            // The removal uses the position captured when the menu was opened, so the list must be
            // unchanged since then.
            parent.parent.holder.adapter.activity.membersData.items.remove(parent.parent.holder.position);
            parent.parent.holder.adapter.activity.gridView.setAdapter(parent.parent.holder.adapter.activity.anchorAdapter);
            parent.parent.holder.adapter.activity.anchorAdapter.notifyDataSetChanged();
        }
    }

}
