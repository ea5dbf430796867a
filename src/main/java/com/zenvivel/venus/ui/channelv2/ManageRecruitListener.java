/*
 * Turns an onSend call into a host recruitment request for the channel of ChannelManageActivity.
 * Only the photo, the voice and the voice time are sent. ManageRecruitCallback handles the reply,
 * while a progress message is shown.
 */
package com.zenvivel.venus.ui.channelv2;

import com.zenvivel.venus.model.FmHostrecruitcreate;
import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ManageRecruitListener extends SendCallbackAdapter {

    final ChannelManageActivity activity;

    ManageRecruitListener(ChannelManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSend(int voiceTime, String atFriendIds, String atFriendNicks, String photo, String voice) {
        ApiAsyncTask<FmHostrecruitcreate> callback = new ManageRecruitCallback(this, activity);
        com.zenvivel.venus.model.FmHostrecruitcreate.Input input = new FmHostrecruitcreate.Input();
        input.setFmid(activity.channelId);
        // A null photo is never passed to setPhoto, so a voice-only post leaves the input's photo
        // at its default.
        if (photo != null)
            input.setPhoto(photo);
        input.setVoice(voice);
        input.setVoicetime(voiceTime);
        callback.sendWithActivity("fm/hostrecruitcreate", input, activity, "\u4e3b\u64ad\u62db\u52df\u53d1\u5e03\u4e2d...");
    }
}
