/*
 * Finishes a blacklist release, acting only while the activity is not finishing. On success it
 * removes the row at the position captured when the release button was bound. On error it shows
 * the server message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUserblock;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BlockUserCallback extends ApiAsyncTask<FmUserblock> {
    final BlacklistReleaseConfirmListener parent;

    BlockUserCallback(BlacklistReleaseConfirmListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!parent.parent.parent.activity.isFinishing()) {
            CommonUtils.showToast(parent.parent.parent.activity, message);
        }
    }

    @Override
    protected void onSuccess(FmUserblock data) {
        if (!parent.parent.parent.activity.isFinishing()) {
            parent.parent.parent.activity.blacklistLoader.removeAt(parent.parent.position);
        }
    }
}
