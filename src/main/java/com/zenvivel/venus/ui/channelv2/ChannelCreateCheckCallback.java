/*
 * Handles the item check that runs before a channel is created. If fmcount is above two, it shows
 * a limit dialog and stops. Otherwise it opens ChannelCreateActivity when quantity is positive, or
 * the mall detail page for data.itemid when it is not.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.ui.shop.MallDetailsActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChannelCreateCheckCallback extends ApiAsyncTask<ItemsGetitem> {
    final MyChannelFragment owner;

    ChannelCreateCheckCallback(MyChannelFragment owner, Fragment noteProvider) {
        super(noteProvider);
        this.owner  = owner;
    }

    @Override
    protected void onSuccess(ItemsGetitem result) {
        super.onSuccess(result);

        ItemsGetitem.ItemsGetitemData data = result.data;
        // An fmcount of 2 passes through, while 3 or more shows the dialog and returns before any
        // screen is opened.
        if (data.fmcount > 2) {
            PopupConfig config = new PopupConfig();
            config.setNegativeText("每个杠友最多只能创建3个频道哟");
            config.setMessage("");
            config.setTitle("取消");
            config.setPositiveListener(new ChannelCreateCancelListener(this));
            // The dialog goes into the inherited dialog field, where ChannelCreateCancelListener
            // reads it to cancel it. show is skipped when the dialog is null or already showing.
            dialog = ((BaseActivity) owner.getActivity()).createDialog(config);

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            return;
        }

        // quantity 1 or more opens the creation screen. Zero or a negative value sends the user to
        // the mall detail page instead.
        if (result.data.quantity > 0) {
            owner.startActivity(new Intent(owner.getActivity(), ChannelCreateActivity.class));
        } else {
            // The mall page receives item type 2, no largess, the current account id, the item id
            // and source marker 2 under fromMessageKey.
            Intent intent = new Intent(owner.activity, MallDetailsActivity.class);            
            intent.putExtra("item_islargess", false);
            intent.putExtra("item_type", 2);
            intent.putExtra("accountid", owner.activity.getAccount().accountId);
            intent.putExtra("item_id", data.itemid);
            intent.putExtra(MallDetailsActivity.fromMessageKey, 2);
            
            owner.startActivity(intent);
        }
    }

    @Override
    protected void onError(int errcode, String message) {
        super.onError(errcode, message);
    }
}
