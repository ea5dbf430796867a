/*
 * Handles the reply to the argues/addfavorite request sent when a favourite is deleted. On success
 * it tells the user and drops the row from the fragment's adapter. On error it leaves everything
 * to the base task.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FavouriteAddCallback extends ApiAsyncTask<ArguesAddfavorite> {
    final FavouriteFragment fragment;
    final int position;

    FavouriteAddCallback(FavouriteFragment fragment, Context context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(ArguesAddfavorite result) {
        super.onSuccess(result);
        CommonUtils.showToast(fragment.activity, "已从“我的收藏”列表中删除");
        // position is the adapter index captured at long-press time, not a list-view index that
        // counts headers.
        fragment.itemsAdapter.removeAt(position);
        fragment.itemsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(int errno, String message) {
        super.onError(errno, message);
    }
}
