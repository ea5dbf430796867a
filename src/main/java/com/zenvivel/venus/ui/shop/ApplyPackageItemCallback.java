/*
 * Handles the server reply to applying a package item. It turns the items the package yields into
 * list rows, uses up one of the applied item in the list, appends the new rows and shows a notice.
 * The listener that started the request supplies the activity, the row position and the applied
 * item, so those must still match the adapter's contents when the reply arrives. Errors only show
 * up as a toast.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplypackageitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

class ApplyPackageItemCallback extends ApiAsyncTask<ItemsApplypackageitem> {
	final GetPackageItemClickListener clickListener;

	ApplyPackageItemCallback(GetPackageItemClickListener clickListener,
			Context context) {
		super(context);
		this.clickListener = clickListener;
	}

	@Override
	protected void onSuccess(ItemsApplypackageitem result) {
		ItemsApplypackageitem.ItemsApplypackageitemData data = result.data;
		ArrayList<ItemsGetpackage.ItemsGetpackageDataItems> listItems = new ArrayList<ItemsGetpackage.ItemsGetpackageDataItems>();
		// Each returned entry is copied field by field, and initialquantity starts equal to
		// quantity.
		for(int i = 0;i<data.items.size();i++){
			ItemsGetpackage.ItemsGetpackageDataItems item = new ItemsGetpackage.ItemsGetpackageDataItems();
			item.setItemid(data.items.get(i).itemid);
			item.setItemname(data.items.get(i).itemname);
			item.setType(data.items.get(i).type);
			item.setPhoto(data.items.get(i).photo);
			item.setMoneytype(data.items.get(i).moneytype);
			item.setQuantity(data.items.get(i).quantity);
			item.setBiztype(data.items.get(i).biztype);
			item.setClockdown(data.items.get(i).clockdown);
			item.setInitialquantity(data.items.get(i).quantity);
			listItems.add(item);
		}
		
		//修改道具数量或者删除道具
		if(clickListener.item.quantity>1){
			// The quantity is the one held by the clicked item, so 3 becomes 2 here; with only 1
			// left, the row is removed instead.
			clickListener.activity.listAdapter.getItems().get(clickListener.position).setQuantity(clickListener.item.quantity - 1);
		}else{
			clickListener.activity.listAdapter.removeAt(clickListener.position);
		}
		// 更新显示列表
		clickListener.activity.listAdapter.getItems().addAll(listItems);//加入刷新列表
		clickListener.activity.listAdapter.refresh();

		// 使用成功弹出框
		PopupConfig popupConfig = new PopupConfig();
		popupConfig.setNegativeText("道具使用成功,请滑动到末尾查看新道具！");
		popupConfig.setCancelable(true);
		popupConfig.setTitle("确定");
		popupConfig.setMessage("");
		popupConfig.setPositiveListener(new ApplyItemDialogDismissListener(this));

		dialog = clickListener.activity.showCommonDialog(popupConfig);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		super.onError(errorCode, errorMsg);
		CommonUtils.showToast(clickListener.activity, errorMsg);
	}

}
