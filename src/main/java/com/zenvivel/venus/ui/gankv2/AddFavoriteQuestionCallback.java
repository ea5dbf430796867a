/*
 * Applies the server's reply to a favorite request on a question by flipping the favoriteState
 * flag held on the detail fragment, then shows a toast and updates the favorite button on the
 * hosting GankActivity. The new state comes from the old flag, not from the response body, so each
 * success reverses whatever the fragment held before.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.QuestionsAddfavorite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AddFavoriteQuestionCallback extends ApiAsyncTask<QuestionsAddfavorite> {

    /**
     * Holds the shared favoriteState and supplies the activity used for the toast and the button.
     */
    final LeisureGankFragment detailFragment;

    AddFavoriteQuestionCallback(LeisureGankFragment detailFragment, Fragment fragment) {
        super(fragment);
        this.detailFragment = detailFragment;
    }

    @Override
    protected void onSuccess(QuestionsAddfavorite plainRes) {
        CommonUtils.log("add favorite success");
        /**
         * favoriteState = 1 -> 0 ： 收藏取消
         * favoriteState = 0 -> 1 ： 收藏成功
         */
        if (1 == detailFragment.favoriteState) {
            detailFragment.favoriteState = 0;
            // The flag has already flipped by this point, so a missing or finishing activity skips
            // only the toast and the button update.
            if (detailFragment.getActivity() == null || detailFragment.getActivity().isFinishing()) {
                return;
            }
            CommonUtils.showToast(detailFragment.getActivity(), "已从“我的收藏”列表中删除");
        } else {
            detailFragment.favoriteState = 1;
            if (detailFragment.getActivity() == null || detailFragment.getActivity().isFinishing()) {
                return;
            }
            CommonUtils.showToast(detailFragment.getActivity(), "已收藏至“我的收藏”列表");
        }
        // 设置gank详情页面的收藏按钮
        ((GankActivity) detailFragment.getActivity()).setFavoriteState(detailFragment.favoriteState == 1 ? true : false);
    }

    /**
     * On failure favoriteState is left as it was, and the server message is shown only while the
     * activity is alive.
     */
    @Override
    protected void onErrorWithUrl(int statusCode, String msg, String url) {
        super.onErrorWithUrl(statusCode, msg, url);
        if (detailFragment.getActivity() != null && !detailFragment.getActivity().isFinishing()) {
            CommonUtils.showToast(detailFragment.getActivity(), msg);
        }
    }
}
