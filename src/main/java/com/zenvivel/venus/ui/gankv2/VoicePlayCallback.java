/*
 * Forwards a finished voice send to the header fragment's submitTopicAgainst, but only for
 * question type 2, passing the fragment's points, -1 and its question id; the signature is dropped
 * and other types do nothing.
 */
package com.zenvivel.venus.ui.gankv2;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class VoicePlayCallback extends SendCallbackAdapter {
    final GankHeaderFragment parent;

    VoicePlayCallback(GankHeaderFragment parent) {

        this.parent = parent;
    }

    @Override
    public void onSendWithFlag(int type, String url, String signature,
                               String filesize, String voicetime, boolean isVipTranslate) {
        if (parent.questionType == 2) {
            parent.submitTopicAgainst(parent.pointsGiven, -1, parent.questionId, type,
                    url, filesize, voicetime, isVipTranslate);
        }
    }
}
