/*
 * Handles the server reply to using a package item. The reply's items are copied into list
 * entries. The used entry in the activity's package list is decremented or removed, and the new
 * entries are appended to the end. A confirmation popup is then shown whose button is wired to
 * ApplyDialogCloseListener. The task reaches the activity, adapter and row position through the
 * UseConfirmListener that created it.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplypackageitem;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;
import java.util.List;

class ApplyPackageCallback extends ApiAsyncTask<ItemsApplypackageitem> {

    final UseConfirmListener useListener;

    ApplyPackageCallback(UseConfirmListener useListener,Context context) {
        super(context);
        this.useListener = useListener;
    }

    @Override
    protected void onSuccess(ItemsApplypackageitem itemsApplypackageitem) {
        ItemsApplypackageitem.ItemsApplypackageitemData data = itemsApplypackageitem.data;

        // Each returned item is copied field by field into a new ItemsGetpackageDataItems, so the
        // package list holds one entry type whatever the reply contains.
        List<ItemsGetpackageDataItems> packageItems = new ArrayList<>();
        for(int i=0;i<data.items.size();i++){
            ItemsGetpackageDataItems item = new ItemsGetpackageDataItems();
            item.setItemid(data.items.get(i).itemid);
            item.setItemname(data.items.get(i).itemname);
            item.setType(data.items.get(i).type);
            item.setPhoto(data.items.get(i).photo);
            item.setMoneytype(data.items.get(i).moneytype);
            item.setQuantity(data.items.get(i).quantity);
            item.setBiztype(data.items.get(i).biztype);
            item.setClockdown(data.items.get(i).clockdown);
            // The initial quantity is seeded from the same returned quantity, so a fresh entry
            // starts with both values equal.
            item.setInitialquantity(data.items.get(i).quantity);
            packageItems.add(item);
        }

        // The decrement or removal runs before the append, so the stored position still points at
        // the row that was used. For example, a quantity of 3 becomes 2, and a quantity of 1
        // removes the row.
        if(useListener.parent.item.quantity > 1){
            useListener.parent.adapter.activity.packageAdapter.getItems().get(useListener.parent.position).setQuantity(useListener.parent.item.quantity - 1);
        } else {
            useListener.parent.adapter.activity.packageAdapter.removeAt(useListener.parent.position);
        }

        // New entries always go after the existing rows, which is why the popup text asks the user
        // to scroll to the end.
        useListener.parent.adapter.activity.packageAdapter.getItems().addAll(packageItems);
        useListener.parent.adapter.activity.packageAdapter.refresh();

        final PopupConfig popupConfig = new PopupConfig();
        popupConfig.setCancelable(true);
        popupConfig.setNegativeText("道具使用成功,请滑动到末尾查看新道具！");
        popupConfig.setTitle(useListener.parent.adapter.activity.getString(R.string.dialog_ok));
        popupConfig.setMessage("");
        popupConfig.setPositiveListener(new ApplyDialogCloseListener(this));
        // The popup is kept in this task's dialog field so ApplyDialogCloseListener can cancel it
        // later.
        dialog = useListener.parent.adapter.activity.showPopup(popupConfig);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onError(int rescode, String resmsg) {
        super.onError(rescode, resmsg);
    }
}
