package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

/**
 * Forwards a finished send from the reply tool to the activity. Only the int and the fourth string
 * are passed on; the other arguments are dropped.
 */
class VoiceSignListener extends SendCallbackAdapter {
    final HistoryVoiceSignActivity activity;

    VoiceSignListener(HistoryVoiceSignActivity paramHistoryVoiceSignActivity) {
        this.activity = paramHistoryVoiceSignActivity;
    }

    @Override
    public void onSendWithFlag(int paramInt, String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean) {
        this.activity.updateVoiceSign(paramInt, paramString4);
    }
}
