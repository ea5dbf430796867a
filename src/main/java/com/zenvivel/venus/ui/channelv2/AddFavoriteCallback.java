package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsAddfavorite;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** fmtopics/addfavorite: addCancel 1 added the program to the favourites, 0 removed it. */
class AddFavoriteCallback extends ApiRequest<FmtopicsAddfavorite> {

    final TopicContentActivity activity;
    final int addCancel;

    AddFavoriteCallback(TopicContentActivity activity, Context context, int addCancel) {
        super(context);
        this.activity = activity;
        this.addCancel = addCancel;
    }

    @Override
    protected void onSuccess(FmtopicsAddfavorite response) {
        super.onSuccess(response);
        CommonUtils.showToast(activity, addCancel == 1 ? "收藏成功" : "已取消收藏");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
