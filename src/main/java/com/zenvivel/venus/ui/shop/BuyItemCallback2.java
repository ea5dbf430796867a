/*
 * Handles the reply to the items/buyitem request that ShopVipFragment.purchase sends for
 * gold-priced items (moneyType 1). On success it copies the returned gold and points into the
 * shared BaseFragment.channelInfo and into the fragment's own balance fields, counts the purchase
 * and shows a toast. On failure it either shows a popup whose confirm button BuyRetryListener
 * handles, or toasts the server message.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsBuyitem.ItemsBuyitemData;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BuyItemCallback2 extends ApiAsyncTask<ItemsBuyitem> {

    final ShopVipFragment owner;

    BuyItemCallback2(ShopVipFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(ItemsBuyitem response) {

        ItemsBuyitemData itemsData = response.data;

        ItemsGetpackageDataItems items = new ItemsGetpackageDataItems();
        items.setItemid(itemsData.item.id_);
        items.setItemname(itemsData.item.itemname);
        items.setPhoto(itemsData.item.photo);
        items.setMoneytype(itemsData.item.moneytype);
        items.setType(itemsData.item.type);
        items.setQuantity(itemsData.item.quantity);
        items.setInitialquantity(itemsData.item.quantity);
        items.setIspackageitem(itemsData.item.ispackageitem);

        // Both copies are refreshed because purchase checks owner.gold and owner.points, not
        // channelInfo.
        BaseFragment.channelInfo.points = itemsData.points;
        BaseFragment.channelInfo.gold = itemsData.gold;

        owner.points = itemsData.points;
        owner.gold = itemsData.gold;

        owner.purchaseCount++;

        CommonUtils.showToast(owner.getActivity(), "购买成功，快去包裹里查收");
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);

        // Only error 2122 gets the popup; it is kept in the inherited dialog field so
        // BuyRetryListener can cancel it.
        if (errorCode == 2122) {
            PopupConfig config = new PopupConfig();
            config.setNegativeText(errorMessage);
            config.setPositiveListener(new BuyRetryListener(this));

            dialog = owner.activity2.createPopup(config);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            CommonUtils.showToast(owner.getActivity(), errorMessage);
        }
    }


}
