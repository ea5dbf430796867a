/*
 * Completes a favorite or unfavorite request started by GankDetailFragment3.onFavoriteChanged. On
 * success it finds the adapter rows whose id_ matches the given comment, sets their isfavorited
 * flag to the requested type, shows one of two toasts chosen by that type and refreshes the
 * adapter. On error it shows the server message.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class FavoriteCallback2 extends ApiAsyncTask<ArguesAddfavorite> {
    final GankDetailFragment3 fragment;
    final Common$Hcomment comment;
    /**
     * 1 marks rows as favorited and 0 unmarks them; any other value changes no row and shows the
     * second toast.
     */
    final int favoriteType;

    FavoriteCallback2(GankDetailFragment3 fragment, Context context,
            Common$Hcomment comment, int type) {
        super(context);
        this.fragment = fragment;
        this.comment = comment;
        this.favoriteType = type;
    }

    @Override
    protected void onSuccess(ArguesAddfavorite arguesAddfavorite) {
        super.onSuccess(arguesAddfavorite);
        // A null comment skips the row update but still shows the toast and refreshes.
        if (comment != null) {
            // getItems must return an ArrayList for this cast to succeed.
            List<Common$Hcomment> list = (ArrayList<Common$Hcomment>) fragment.commentAdapter2
                    .getItems();
            // Every row is scanned, so rows sharing the same id all get the same flag.
            for (int j = 0; j < list.size(); j++) {
                if (favoriteType == 1 && list.get(j).id_ == comment.id_) {
                    fragment.commentAdapter2.getItem(j).isfavorited = 1;
                } else if (favoriteType == 0 && list.get(j).id_ == comment.id_) {
                    fragment.commentAdapter2.getItem(j).isfavorited = 0;
                }
            }
        }
        if (favoriteType == 1) {
            CommonUtils.showToast(fragment.activity, "已收藏");
        } else {
            CommonUtils.showToast(fragment.activity, "已取消");
        }
        fragment.commentAdapter2.refresh();
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        CommonUtils.showToast(fragment.activity, msg);
    }
}
