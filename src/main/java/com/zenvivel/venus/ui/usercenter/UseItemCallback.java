/*
 * Handles the server reply to applying an item on GiftWallActivity. On success it decrements or
 * removes the used row and updates settings for certain item ids. It also refreshes the list,
 * resets the send tool if present, shows a confirmation popup and restores the shop layout. On
 * error it resets the send tool, shows the message as a popup or a toast, and refreshes the list.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class UseItemCallback extends ApiAsyncTask<ItemsApplytokenitem> {

    final GiftWallActivity activity;

    /**
     * These are captured when the request is built, so the result acts on the row as it was at
     * that moment.
     */
    final int quantity;
    final int position;
    final int itemId;

    UseItemCallback(GiftWallActivity activity, Context context, int quantity, int position, int itemId) {
        super(context);
        this.activity = activity;
        this.quantity = quantity;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    protected void onSuccess(ItemsApplytokenitem itemsApplytokenitem) {
        // For example, a quantity of 2 leaves 1, while a quantity of 1 removes the row at the
        // stored position.
        if (quantity > 1) {
            activity.packageAdapter.getItems().get(position).setQuantity(quantity - 1);
        } else {
            activity.packageAdapter.removeAt(position);
        }
        // Item ids 30 to 32 set the VIP type to 1, and ids 33 to 35 set it to 5. Item 1044 sets
        // the bubble colour to 120. Other ids leave settings unchanged.
        if(30 == itemId || 31 == itemId || 32 == itemId) {
            activity.settings.vipTypeId = 1;
        } else if(33 == itemId || 34 == itemId || 35 == itemId) {
            activity.settings.vipTypeId = 5;
        } else if(1044 == itemId){
            activity.settings.bubbleColor = 120;
        }

        // The list is redrawn after the change above, so the new quantity or removal is shown.
        activity.giftWallAdapter.refresh();

        // The send tool is looked up by its tag and reset only if it is attached.
        final ReplyToolFragment sendFragment = (ReplyToolFragment) activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (null != sendFragment) {
            sendFragment.resetSend();
        }

        final PopupConfig popupConfig = new PopupConfig();
        popupConfig.setCancelable(true);
        // Item 1044 gets its own success text; every other item gets the generic one.
        if(1044 == itemId){
            popupConfig.setNegativeText("使用成功，您当前的语音气泡颜色已变成限量版粉色气泡，进入设置可更改语音气泡颜色");
        } else {
            popupConfig.setNegativeText("道具使用成功");
        }
        popupConfig.setTitle(activity.getString(R.string.dialog_ok));
        popupConfig.setMessage("");
        popupConfig.setPositiveListener(new UseDialogCloseListener(this));
        // The popup is kept in this task's dialog field so UseDialogCloseListener can cancel it.
        dialog = activity.showPopup(popupConfig);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // This reverses the layout switch that UseConfirmListener makes for deferred items,
        // bringing the shop area back.
        activity.shopInclude.setVisibility(View.VISIBLE);
        activity.tvLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onError(int rescode, String resmsg) {
        super.onError(rescode, resmsg);
        // The send tool is reset on failure too, so it never stays in a sending state.
        final ReplyToolFragment sendFragment = (ReplyToolFragment) activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (null != sendFragment) {
            sendFragment.resetSend();
        }
        // Code -1033 shows the server message in a popup with a close button. Any other code shows
        // the message as a toast.
        if (-1033 == rescode) {
            final PopupConfig popupConfig = new PopupConfig();
            popupConfig.setNegativeText(resmsg);
            popupConfig.setCancelable(true);
            popupConfig.setTitle("关闭");
            popupConfig.setMessage("");
            popupConfig.setPositiveListener(new UseErrorDialogCloseListener(this));
            dialog = activity.showPopup(popupConfig);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else
            CommonUtils.showToast(activity, resmsg);

        // The list is refreshed even on failure. The shop layout is not restored here, unlike on
        // success.
        activity.giftWallAdapter.refresh();
    }
}
