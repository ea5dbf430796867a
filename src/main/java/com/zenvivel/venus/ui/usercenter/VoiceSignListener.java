/*
 * Forwards a finished recording from the reply tool to HistoryVoiceSignActivity.updateVoiceSign.
 * Only the duration in seconds and the recording path are passed on; the other arguments are
 * ignored.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class VoiceSignListener extends SendCallbackAdapter {
    final HistoryVoiceSignActivity activity;

    VoiceSignListener(HistoryVoiceSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendWithFlag(int recordSeconds, String atFriendIds, String atFriendNicks, String mediaPath, String recordPath, boolean shareToDynamic) {
        this.activity.updateVoiceSign(recordSeconds, recordPath);
    }
}
