/*
 * Handles the reply to the host recruitment post that ManageRecruitListener sends. Success shows
 * the server's message and an error shows the error text. Neither does anything once the activity
 * is finishing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostrecruitcreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ManageRecruitCallback extends ApiAsyncTask<FmHostrecruitcreate> {

    final ManageRecruitListener owner;
    
    ManageRecruitCallback(ManageRecruitListener manageRecruitListener, Context context) {
        super(context);
        owner = manageRecruitListener;
    }

    /**
     * hideCommentBar runs after both success and error, so the activity hears back either way
     * unless it is finishing.
     */
    @Override
    protected void onSuccess(FmHostrecruitcreate result) {
        if (owner.activity.isFinishing()) {
            return;
        } else {
            CommonUtils.showToast(owner.activity, result.message);
            owner.activity.hideCommentBar();
            return;
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (!owner.activity.isFinishing()) {
            CommonUtils.showToast(owner.activity, msg);
            owner.activity.hideCommentBar();
        }
    }
}
