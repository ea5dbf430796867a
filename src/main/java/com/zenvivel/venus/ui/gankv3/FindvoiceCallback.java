/*
 * Takes a voice search result for LookForPersonFragment and reports back through the fragment's
 * handler by message code. The returned list replaces voiceList. A non-empty list also sets
 * voiceData to its first entry and posts 0, while an empty list or an error posts 1.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FindFindvoice;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FindvoiceCallback extends ApiAsyncTask<FindFindvoice> {
    final LookForPersonFragment gankFragment;

    FindvoiceCallback(LookForPersonFragment fragment, Fragment ui) {
        super(ui);
        gankFragment = fragment;
    }

    @Override
    protected void onSuccess(FindFindvoice findfindvoice) {
        super.onSuccess(findfindvoice);
        gankFragment.voiceList = findfindvoice.getData();
        if (findfindvoice.getData().isEmpty()) {
            gankFragment.handler.sendEmptyMessage(1);
            return;
        }
        gankFragment.voiceData = findfindvoice.getData().get(0);
        gankFragment.handler.sendEmptyMessage(0);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        gankFragment.handler.sendEmptyMessage(1);
        // The toast is skipped when the fragment has no activity or the activity is finishing, but
        // message 1 has already been posted.
        if (gankFragment.getActivity() != null && !gankFragment.getActivity().isFinishing()) {
            CommonUtils.showToast(gankFragment.getActivity(), message);
        }
    }
}
