/*
 * Shows the result of adding or removing a favorite as a toast on the detail fragment's activity.
 * A favoriteAction of 1 gets the added-to-favorites text. Any other value gets the removed text.
 * On failure the server message is shown instead.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AddFavoriteCallback2 extends ApiAsyncTask<ArguesAddfavorite> {
    final GankDetailFragment owner;
    final int favoriteAction;

    AddFavoriteCallback2(GankDetailFragment owner, Context forUi, int favoriteAction) {
        super(forUi);
        this.owner = owner;
        this.favoriteAction = favoriteAction;
    }

    @Override
    protected void onSuccess(ArguesAddfavorite data) {
        super.onSuccess(data);
        // Only the value 1 counts as adding; 0, negatives and any other number all take the
        // removal branch.
        if (favoriteAction == 1) {
            CommonUtils.showToast(owner.activity, "已收藏至“我的收藏”列表");
        } else {
            CommonUtils.showToast(owner.activity, "已从“我的收藏”列表中删除");
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(owner.activity, message);
    }
}
