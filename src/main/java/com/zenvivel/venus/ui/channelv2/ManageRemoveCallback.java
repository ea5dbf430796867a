package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.FmHostremove;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ManageRemoveCallback extends ApiAsyncTask<FmHostremove> {
    
    final ManageRemoveClickListener owner;

    ManageRemoveCallback(ManageRemoveClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(FmHostremove data) {
        super.onSuccess(data);
        // The result is set and the activity finished only while it is still alive. RESULT_OK
        // comes with a "role" extra for the caller to read.
        if (!owner.activity.isFinishing()) {
            CommonUtils.showToast(owner.activity, "\u9000\u51fa\u6210\u529f");
            Intent i = new Intent();
            i.putExtra("role", 0);
            owner.activity.setResult(Activity.RESULT_OK, i);
            owner.activity.finish();
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (owner.activity.isFinishing()) return;
        CommonUtils.showToast(owner.activity, msg);
    }
}
