/*
 * Handles the reply to a request that adds or removes a favorite. On success it shows a toast on
 * the owning fragment's activity, and the text depends on favoriteAction. Errors get only the base
 * ApiAsyncTask handling.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AddFavoriteCallback extends ApiAsyncTask<ArguesAddfavorite> {

    /**
     * A value of 1 picks the added-to-favorites message. Any other value picks the removed
     * message.
     */
    final int favoriteAction;

    final LeisureGankFragment owner;

    AddFavoriteCallback(LeisureGankFragment owner, final Context context, final int favoriteAction) {
        super(context);
        this.owner = owner;
        this.favoriteAction = favoriteAction;
    }

    @Override
    protected void onSuccess(ArguesAddfavorite addfavorite) {
        super.onSuccess(addfavorite);
        if (favoriteAction == 1)
            CommonUtils.showToast(owner.activity, "已收藏至“我的收藏”列表");
        else
            CommonUtils.showToast(owner.activity, "已从“我的收藏”列表中删除");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
    }

}
