/*
 * Receives the finished refusal recording from the comment fragment and stores its length and URL
 * for submitCheck. It then opens the refusal confirmation dialog and removes the recording bar;
 * the file path, folder and reply target are ignored.
 */
package com.zenvivel.venus.ui.examine;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class VoiceRecordCallback extends SendCallbackAdapter {

    final ExamineActivity activity;

    VoiceRecordCallback(ExamineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(int recordTime, String filePath, String voiceFolderPath,
                       String replyTo, String voiceUrl) {
        activity.hasVoice = true;
        activity.voiceTime = recordTime;
        activity.voiceUrl = voiceUrl;
        activity.showConfirmDialog(2);
        activity.hideCommentBar();
    }

}
