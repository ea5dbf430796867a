/*
 * Handles the reply to the item list request from ShopVipFragment.loadItems, which passes along
 * the fragment's mode as requestMode. A non-empty list is stored in the fragment, the bottom VIP
 * bar is shown, and the first item's photo2 is loaded into the banner and resized to the reply's
 * vip size. An empty list changes nothing.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;
import android.view.View;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.model.Common.ItemBasicInfo;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeData;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.List;

class ItemsListCallback extends ApiAsyncTask<ItemsGetlistbytype> {

    final ShopVipFragment owner;

    final int requestMode;

    ItemsListCallback(ShopVipFragment owner, Fragment task, int mode) {
        super(task);
        this.owner = owner;

        requestMode = mode;
    }

    @Override
    protected void onSuccess(ItemsGetlistbytype response) {
        super.onSuccess(response);

        ItemsGetlistbytypeData data = response.data;

        List<ItemBasicInfo> items = data.items;
        if (items.size() > 0) {
            owner.bottomVipBar.setVisibility(View.VISIBLE);

            owner.itemsData = data;

            // 绑定VIP
            ImageLoader loader = new ImageLoader(owner.getHostState());
            loader.load(items.get(0).photo2).setOption(0).into(owner.vipImage);

            owner.resizeImage(owner.vipImage, data.vip.width, data.vip.height);

            // When mode is 1 (the fromMessageKey argument), the give dialog opens at once with
            // askMode cleared. showBuyDialog then needs at least three items.
            if (requestMode == 1) {
                owner.askMode = false;

                owner.showBuyDialog(false);
            }
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
    }


}
