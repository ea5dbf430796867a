/*
 * Handles the reply after a channel icon is added from ChannelManageActivity. On success it stores
 * the returned URL on the activity, loads it into the activity's background view and shows the
 * server's message. It then tells other listeners through StateListenerHub, giving the icon and
 * the stored list position. An error only shows a toast.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.os.Bundle;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmIconadd;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ManageIconCallback extends ApiAsyncTask<FmIconadd> {

    final ChannelManageActivity activity;

    ManageIconCallback(ChannelManageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmIconadd iconadd) {
        super.onSuccess(iconadd);
        if (activity.isFinishing())
            return;
        // channelIcon must be set here, before the bundle below is built, because the bundle reads
        // it back from the activity.
        activity.channelIcon = iconadd.data.url;
        (new ImageLoader(activity.getHostState())).load(iconadd.data.url).size(45).placeholder(activity.getResources().getDrawable(R.drawable.channel_coll)).into(activity.bgView);
        CommonUtils.showToast(activity, iconadd.message);
        // A classifyDetailPosition of -1 or lower means there is no list position to update, so no
        // notification is sent. Bundle keys must match what the listeners read, spelled exactly as
        // here.
        if (activity.classifyDetailPosition > -1) {
            Bundle bundle = new Bundle();
            bundle.putString("channel_icon", activity.channelIcon);
            bundle.putInt("channel_classify_detail_postion", activity.classifyDetailPosition);
            bundle.putInt("type", 1);
            StateListenerHub.getInstance().dispatchState(bundle);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (activity.isFinishing())
            return;
        CommonUtils.showToast(activity, msg);
    }
}
