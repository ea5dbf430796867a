/*
 * Callback for a favorite or unfavorite request from GankDetailFragment. On success it shows a
 * toast chosen by favoriteType; on error it shows the server's message.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FavoriteCallback extends ApiAsyncTask<ArguesAddfavorite> {

    final GankDetailFragment host;
    /**
     * A value of 1 means a favorite was added. Any other value gets the removal toast.
     */
    final int favoriteType;

    FavoriteCallback(GankDetailFragment fh, Context context, int type) {
        super(context);
        host = fh;
        favoriteType = type;
    }

    @Override
    protected void onSuccess(ArguesAddfavorite output) {
        super.onSuccess(output);
        if (favoriteType == 1) {
            CommonUtils.showToast(host.activity, "已收藏");
        } else {
            CommonUtils.showToast(host.activity, "已取消");
        }
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        CommonUtils.showToast(host.activity, errorMessage);
    }
}
