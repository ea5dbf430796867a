/*
 * Callback for favoriting or unfavoriting one comment in GankDetailFragment2. On success it sets
 * isfavorited to 1 or 0, as favoriteFlag says, on each matching row in host.commentAdapter. It
 * then shows a toast and refreshes the adapter so the rows redraw. On error it only shows the
 * server's message.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

class FavoriteCommentCallback extends ApiAsyncTask<ArguesAddfavorite> {

    final GankDetailFragment2 host;
    final Common$Hcomment comment;
    final int favoriteFlag;

    FavoriteCommentCallback(GankDetailFragment2 fc, Context context, Common$Hcomment com, int flag) {
        super(context);
        host = fc;
        comment = com;
        favoriteFlag = flag;
    }

    @Override
    protected void onSuccess(ArguesAddfavorite output) {
        super.onSuccess(output);
        // With a null comment no row is changed, and only the toast and refresh run.
        if (comment != null) {
            int position = 0;
            ArrayList<Common$Hcomment> datas = (ArrayList<Common$Hcomment>) host.commentAdapter.getItems();
            // Every row whose id_ equals the comment's is updated, not only the first. A flag
            // other than 0 or 1 updates no row.
            for (int i = 0; i < datas.size(); i++) {
                if (favoriteFlag == 1 && datas.get(i).id_ == comment.id_) {
                    position = i;
                    ((Common$Hcomment) host.commentAdapter.getItem(position)).isfavorited = 1;
                } else if (favoriteFlag == 0 && datas.get(i).id_ == comment.id_) {
                    position = i;
                    ((Common$Hcomment) host.commentAdapter.getItem(position)).isfavorited = 0;
                }
            }
        }
        if (favoriteFlag == 1) {
            CommonUtils.showToast(host.activity, "已收藏");
        } else {
            CommonUtils.showToast(host.activity, "已取消");
        }
        host.commentAdapter.refresh();
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        CommonUtils.showToast(host.activity, errorMessage);
    }
}
