/*
 * Counts a successful up-vote on the voice shown by LookForPersonFragment. It adds one to the
 * current voiceData's upnum and writes the new number into upNumText, and it skips both when no
 * voice is loaded. Errors go only to the base class.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FeedsUpCallback2 extends ApiAsyncTask<FeedsUp> {
    final LookForPersonFragment gankFragment;

    FeedsUpCallback2(LookForPersonFragment fragment, Fragment ui) {
        super(ui);
        gankFragment = fragment;
    }

    @Override
    protected void onSuccess(FeedsUp feedsup) {
        super.onSuccess(feedsup);
        if (gankFragment.voiceData != null) {
            gankFragment.voiceData.upnum++;
            gankFragment.upNumText.setText(gankFragment.voiceData.upnum + "");
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
    }
}
