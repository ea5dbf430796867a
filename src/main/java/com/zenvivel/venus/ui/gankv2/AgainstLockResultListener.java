/*
 * Receives a recorded reply and posts it through the owner's page. questionType 1 posts a question
 * against, 2 posts a topic against, and any other type drops the reply. voiceText is never
 * forwarded.
 */
package com.zenvivel.venus.ui.gankv2;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class AgainstLockResultListener extends SendCallbackAdapter {
    final AgainstLockCallback owner;

    AgainstLockResultListener(AgainstLockCallback againstLockCallback) {
        super();
        this.owner = againstLockCallback;
    }

    @Override
    public void onSend(int len, String audioPath, String voiceText, String atWho, String avatar) {
        if (owner.owner.questionType == 1) {
            owner.owner.page.postQuestionAgainst(owner.owner.flag, owner.owner.number, owner.owner.questionId, len, audioPath, atWho, avatar);
        } else if (owner.owner.questionType == 2) {
            owner.owner.page.postTopicAgainst(owner.owner.flag, owner.owner.number, owner.owner.questionId, len, audioPath, atWho,
                    avatar);
        }
    }
}
