/*
 * Handles the reply to a profile change made for a new voice sign. On success it stores the
 * returned voice URL and duration in the activity and its user info, calls dismissProgress(5) and
 * reloads the history list from page 0. It also resets the reply tool fragment if that fragment is
 * present. On error it shows a failure toast and dismisses the same progress.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class VoiceSignUpdateCallback extends ApiAsyncTask<UsersChangeprofile> {
    final HistoryVoiceSignActivity activity;

    VoiceSignUpdateCallback(HistoryVoiceSignActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onError(int code, String message) {
        CommonUtils.showToast(this.activity, "更新失败");
        this.activity.dismissProgress(5);
    }

    @Override
    protected void onSuccess(UsersChangeprofile result) {
        CommonUtils.showToast(this.activity, "更新成功");
        this.activity.voiceUrl = result.data.voice;
        this.activity.voiceTime = result.data.voicetime;
        this.activity.getUserInfo().voice = this.activity.voiceUrl;
        this.activity.getUserInfo().voiceTime = this.activity.voiceTime;
        this.activity.dismissProgress(5);
        // Passing true makes this a refresh, so the history list is cleared and loaded again from
        // page 0.
        this.activity.historyFragment.setListShownInternal(true, false);
        ReplyToolFragment replyTool = (ReplyToolFragment)this.activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (replyTool != null) {
            replyTool.resetSend();
            replyTool.removeAtBar();
        }
    }
}
