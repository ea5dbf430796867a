/*
 * Runs LookForPersonFragment's voice queue on the handler's thread. For message 0 with voices, it
 * binds the data, removes the first voiceList entry and hides the progress layout. For message 0
 * with an empty or null list, it shows a toast and leaves the layout as it is. Any other message
 * only hides the progress layout.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Handler;
import android.view.View;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

class VoiceListHandler extends Handler {
    final LookForPersonFragment gankFragment;

    VoiceListHandler(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (msg.what == 0) {
            if (gankFragment.voiceList != null && gankFragment.voiceList.size() > 0) {
                gankFragment.bindVoiceData();

                gankFragment.voiceList.remove(0);
            } else {
                CommonUtils.showToast((BaseActivity) gankFragment.getActivity(), "暂时没有找到符合要求的声音哦");
                return;
            }
        }
        gankFragment.progressLayout.setVisibility(View.GONE);
    }
}
