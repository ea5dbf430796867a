/*
 * Handles the server reply to applying a token item from the package list. On success it
 * decrements or removes the used row, updates fields on the activity's userProfile for certain
 * item ids, refreshes the list, removes the reply tool and shows a notice. On failure it shows a
 * dialog or a toast and still refreshes the list and removes the reply tool. The quantity,
 * position and id are fixed when the task is built.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.base.PopupConfig;

class ApplyTokenCallback extends ApiAsyncTask<ItemsApplytokenitem> {

	final GetPackageV2Activity activity;
	final int quantity;
	final int position;
	final int itemId;

	ApplyTokenCallback(GetPackageV2Activity activity, Fragment f, int quantity,
			int position, int itemId) {
		super(f);
		this.activity = activity;
		this.quantity = quantity;
		this.position = position;
		this.itemId = itemId;
	}

	@Override
	protected void onSuccess(ItemsApplytokenitem result) {

		// quantity is the count captured at construction, so 2 leaves 1 while 1 removes the row at
		// position.
		if (quantity > 1) {
			activity.listAdapter.getItems().get(position).setQuantity(quantity - 1);
		} else {
			activity.listAdapter.removeAt(position);
		}

		// Ids 30 to 32 set tokenItemLevel to 1, ids 33 to 35 set it to 5, and id 1044 sets
		// bubbleColor to 120; other ids change no profile field.
		if(itemId == 30 || itemId == 31 || itemId ==32){
			activity.userProfile.tokenItemLevel = 1;
		}else if(itemId == 33 || itemId == 34 || itemId ==35){
			activity.userProfile.tokenItemLevel = 5;
		}else if(itemId == 1044){
		    activity.userProfile.bubbleColor = 120;
		}

		activity.listAdapter.refresh();
		activity.removeReplyTool();

		// 使用成功弹出框
		PopupConfig popupConfig = new PopupConfig();
		popupConfig.setCancelable(true);
		// Id 1044 gets its own notice text, and every other id gets the generic one.
		if(itemId == 1044){//使用变色气泡道具
			popupConfig.setNegativeText("使用成功，您当前的语音气泡颜色已变成限量版粉色气泡，进入设置可更改语音气泡颜色");
		}else{
			popupConfig.setNegativeText("道具使用成功");
		}
		popupConfig.setMessage("");
		popupConfig.setTitle(activity.getString(R.string.dialog_ok));
		popupConfig.setPositiveListener(new ApplyTokenSuccessDismissListener(this));

		dialog = activity.showCommonDialog(popupConfig);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		super.onError(errorCode, errorMsg);
		// Error code -1033 gets a dialog with the server's message, and every other code gets a
		// toast.
		if (errorCode == -1033) {
			PopupConfig popupConfig = new PopupConfig();
			popupConfig.setCancelable(true);
			popupConfig.setNegativeText(errorMsg);
			popupConfig.setTitle(activity.getString(R.string.dialog_close));
			popupConfig.setMessage("");
			popupConfig.setPositiveListener(new ApplyTokenErrorDismissListener(this));

			dialog = activity.showCommonDialog(popupConfig);
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} else {
			CommonUtils.showToast(activity, errorMsg);
		}

		activity.listAdapter.refresh();
		activity.removeReplyTool();
	}

}
