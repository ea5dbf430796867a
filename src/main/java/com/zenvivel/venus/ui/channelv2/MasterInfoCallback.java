/*
 * Receives the master-and-deputies response for ChannelMemberFragment, stores it in masterData,
 * and then calls ensureList, which reads that field. Errors are handled only by the base class.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUgetmaster;
import com.zenvivel.venus.utli.ApiAsyncTask;

class MasterInfoCallback extends ApiAsyncTask<FmUgetmaster> {
    final ChannelMemberFragment fragment;


    MasterInfoCallback(ChannelMemberFragment f, Context context) {
        super(context);
        fragment = f;
    }

    @Override
    protected void onSuccess(FmUgetmaster result) {
        super.onSuccess(result);
        fragment.masterData = result.data;
        fragment.ensureList();
    }

    @Override
    protected void onError(int code, String error) {
        super.onError(code, error);
    }
}
