/*
 * Applies the server's reply to a favorite request on a topic by flipping the detail fragment's
 * favoriteState and reporting it. The toast text depends on the new state, and the favorite button
 * on GankActivity is set from it. Each success reverses the previous flag, whatever the response
 * says.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsAddfavorite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AddFavoriteTopicCallback extends ApiAsyncTask<TopicsAddfavorite> {

    final LeisureGankFragment detailFragment;

    AddFavoriteTopicCallback(LeisureGankFragment detailFragment, Fragment fragment) {
        super(fragment);
        this.detailFragment = detailFragment;
    }

    @Override
    protected void onSuccess(TopicsAddfavorite plainRes) {
        // The log line calls plainRes.getMessage(), so the response must be non-null before any
        // state changes.
        CommonUtils.log("add favorite success " + plainRes.getMessage());
        /**
         * favoriteState = 1 -> 0 ： 收藏取消
         * favoriteState = 0 -> 1 ： 收藏成功
         */
        if (1 == detailFragment.favoriteState) {
            detailFragment.favoriteState = 0;
            // The flip has already happened, so a gone or finishing activity still leaves the new
            // favoriteState in place.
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
     * A failed request keeps favoriteState unchanged and shows the message only if the activity
     * can still display it.
     */
    @Override
    protected void onErrorWithUrl(int statusCode, String msg, String url) {
        super.onErrorWithUrl(statusCode, msg, url);
        if (detailFragment.getActivity() != null && !detailFragment.getActivity().isFinishing()) {
            CommonUtils.showToast(detailFragment.getActivity(), msg);
        }
    }
}
