/*
 * Handles the server reply for using a token-type item from the package list. On success it
 * decrements or removes the used row, sets fields on the static BaseFragment.channelInfo for
 * certain item ids, and refreshes the list. It then resets the fragment tagged
 * "reply_tool_fragment", shows a confirmation dialog and hides the fragment's linearLayout. On
 * failure it also resets that fragment, shows a dialog for code -1033 or a toast for any other
 * code, and refreshes the list. Quantity, position and id are captured when the request is built.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ApplyTokenItemCallback extends ApiAsyncTask<ItemsApplytokenitem> {
    final PackageFragment fragment;
    final int itemId;
    final int position;
    final int quantity;

    ApplyTokenItemCallback(PackageFragment fragment, Context context, int quantity, int position, int itemId) {
        super(context);
        this.fragment = fragment;
        this.quantity = quantity;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    protected void onSuccess(ItemsApplytokenitem data) {
        // The quantity is the count before use: 2 becomes 1 in place, while 1 removes the row at
        // position.
        if (quantity > 1) {
            fragment.packageAdapter.getItems().get(position).setQuantity(quantity - 1);
        } else {
            fragment.packageAdapter.removeAt(position);
        }
        // Apply the item's effect locally
        if (itemId == 30 || itemId == 31 || itemId == 32) {
            // Ids 30 to 32 set level 1, ids 33 to 35 set level 5, and 1044 sets the bubble color.
            // Any other id leaves channelInfo untouched. channelInfo is static, so the change is
            // seen by every reader of BaseFragment.channelInfo.
            BaseFragment.channelInfo.tokenItemLevel = 1;
        } else if (itemId == 33 || itemId == 34 || itemId == 35) {
            BaseFragment.channelInfo.tokenItemLevel = 5;
        } else if (itemId == 1044) {
            BaseFragment.channelInfo.bubbleColor = 120;
        }
        fragment.packageAdapter.refresh();
        // The reply tool is looked up by tag rather than held, so a missing fragment only skips
        // the reset.
        ReplyToolFragment replyToolFragment = (ReplyToolFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (replyToolFragment != null) {
            replyToolFragment.resetSend();
        }
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.setCancelable(true);
        // Id 1044 gets its own success text; every other id gets the generic one.
        if (itemId == 1044) {
            popupConfig.setNegativeText("使用成功，您当前的语音气泡颜色已变成限量版粉色气泡，进入设置可更改语音气泡颜色");
        } else {
            popupConfig.setNegativeText("道具使用成功");
        }
        popupConfig.setMessage("");
        popupConfig.setTitle(fragment.getString(R.string.dialog_ok));
        popupConfig.setPositiveListener(new SuccessDialogClickListener(this));
        dialog = fragment.activity.showDialog(popupConfig);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Only the success path hides this layout; onError leaves it as it is.
        fragment.linearLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onError(int code, String err) {
        super.onError(code, err);
        ReplyToolFragment replyToolFragment = (ReplyToolFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (replyToolFragment != null) {
            replyToolFragment.resetSend();
        }
        // Only -1033 gets a dismissable dialog with the server message; every other code shows err
        // as a toast.
        if (code == -1033) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.setCancelable(true);
            popupConfig.setNegativeText(err);
            popupConfig.setTitle(fragment.getString(R.string.dialog_close));
            popupConfig.setMessage("");
            popupConfig.setPositiveListener(new ErrorDialogClickListener(this));
            dialog = fragment.activity.showDialog(popupConfig);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            CommonUtils.showToast(fragment.getActivity(), err);
        }
        // The list is refreshed on both error branches, although nothing here changed the adapter
        // data.
        fragment.packageAdapter.refresh();
    }
}
