/*
 * Handles the server reply after a package item is used. It builds list entries for the items the
 * package yields, takes one unit off the used row or drops it, appends the new entries to the end
 * of the fragment's package adapter and shows a confirmation dialog. The ItemUseClickListener
 * passed in supplies the fragment, the row position and the used item, so that position must still
 * point at the same row when the reply arrives.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplypackageitem;
import com.zenvivel.venus.model.ItemsApplypackageitem.ItemsApplypackageitemData;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ApplyPackageItemCallback2 extends ApiAsyncTask<ItemsApplypackageitem> {
    final ItemUseClickListener clickListener;

    ApplyPackageItemCallback2(ItemUseClickListener itemUseClickListener, Fragment fragment) {
        super(fragment);
        this.clickListener = itemUseClickListener;
    }

    @Override
    protected void onSuccess(ItemsApplypackageitem data) {
        ItemsApplypackageitemData itemData = data.data;
        // Each returned item is copied field by field into a fresh package entry. initialquantity
        // is set from the same quantity, so both values start equal.
        List<ItemsGetpackageDataItems> itemDatas = new ArrayList<ItemsGetpackageDataItems>();
        for (int i = 0; i < itemData.items.size(); i++) {
            ItemsGetpackageDataItems newItem = new ItemsGetpackageDataItems();
            newItem.setItemid(itemData.items.get(i).itemid);
            newItem.setItemname(itemData.items.get(i).itemname);
            newItem.setType(itemData.items.get(i).type);
            newItem.setPhoto(itemData.items.get(i).photo);
            newItem.setMoneytype(itemData.items.get(i).moneytype);
            newItem.setQuantity(itemData.items.get(i).quantity);
            newItem.setBiztype(itemData.items.get(i).biztype);
            newItem.setClockdown(itemData.items.get(i).clockdown);
            newItem.setInitialquantity(itemData.items.get(i).quantity);
            itemDatas.add(newItem);
        }
        // The count comes from the listener's item as it was at click time, not from the adapter
        // row. With 3 left the row becomes 2; with 1 left the row is removed, and the later rows
        // shift up before the new entries are appended.
        if (clickListener.item.quantity > 1) {
            clickListener.fragment.packageAdapter.getItems().get(clickListener.position).setQuantity(clickListener.item.quantity - 1);
        } else {
            clickListener.fragment.packageAdapter.removeAt(clickListener.position);
        }
        clickListener.fragment.packageAdapter.getItems().addAll(itemDatas);
        clickListener.fragment.packageAdapter.refresh();
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.setNegativeText("道具使用成功,请滑动到末尾查看新道具！");
        popupConfig.setCancelable(true);
        popupConfig.setTitle("确定");
        popupConfig.setMessage("");
        // The positive button cancels whatever this task's dialog field holds at click time, which
        // is the dialog assigned on the next line.
        popupConfig.setPositiveListener(new DialogCancelListener(this));
        dialog = clickListener.fragment.activity.showDialog(popupConfig);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onError(int code, String err) {
        // After the base handling the server text is shown as a toast, and the adapter is left as
        // it was.
        super.onError(code, err);
        CommonUtils.showToast(clickListener.fragment.getActivity(), err);
    }
}
