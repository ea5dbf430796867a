/*
 * Passes a finished recording's length and file path from the send bar to
 * PhotoVoiceEditActivity.uploadVoice; the friend and media arguments are ignored.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class PhotoVoiceEditListener extends SendCallbackAdapter
{
    final PhotoVoiceEditActivity activity;
    
    PhotoVoiceEditListener(PhotoVoiceEditActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onSend(int recordSeconds, String atFriendIds, String atFriendNicks, String mediaPath, String recordPath)
    {
        activity.uploadVoice(recordSeconds, recordPath);
    }
}
