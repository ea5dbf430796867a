package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import java.util.ArrayList;

import com.zenvivel.venus.model.Common$FmSalute;
import com.zenvivel.venus.model.FmHostsalute;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** fm/hostsalute: a sent salute is added to the salutes that play over the program. */
class HostSaluteCallback extends ApiRequest<FmHostsalute> {

    final TopicContentActivity activity;
    final int colorType;
    final String msg;
    final int isFollow;

    HostSaluteCallback(TopicContentActivity activity, Context context, int colorType, String msg,
            int isFollow) {
        super(context);
        this.activity = activity;
        this.colorType = colorType;
        this.msg = msg;
        this.isFollow = isFollow;
    }

    @Override
    protected void onSuccess(FmHostsalute response) {
        super.onSuccess(response);
        Common$FmSalute salute = new Common$FmSalute();
        salute.msg = msg;
        ArrayList<Common$FmSalute> salutes = new ArrayList<Common$FmSalute>();
        salutes.add(salute);
        activity.showSalutes(salutes, true);
        CommonUtils.showToast(activity, isFollow == 1 ? "礼炮已发送，并已关注频道" : "礼炮已发送");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
