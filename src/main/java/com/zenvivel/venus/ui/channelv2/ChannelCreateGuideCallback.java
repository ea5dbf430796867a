/*
 * Turns the reply to the item query sent by ChannelCreateGuideClickListener into a confirmation
 * dialog on the guide activity. The text depends on whether the user holds creation cards or must
 * pay. The dialog is kept in the inherited dialog field, which the confirm and cancel listeners
 * read back to close it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 获取所拥有的频道创建卡数量以及创建频道所需的费用
 */
class ChannelCreateGuideCallback extends ApiAsyncTask<ItemsGetitem> {

    final ChannelCreateGuideClickListener guide;

    ChannelCreateGuideCallback(ChannelCreateGuideClickListener guide, Context context) {
        super(context);
        this.guide = guide;
    }

    @Override
    protected void onSuccess(ItemsGetitem itemsGetitem) {
        super.onSuccess(itemsGetitem);

        // The reply can arrive after the user left the screen, so no dialog is built for a
        // finishing activity.
        if (guide.activity.isFinishing())
            return;

        ItemsGetitem.ItemsGetitemData data = itemsGetitem.data;
        PopupConfig config = new PopupConfig();
        if (itemsGetitem.data.quantity > 0) {
            config.setNegativeText("您有" + itemsGetitem.data.quantity
                    + "张频道创建卡,需要创建频道吗？");
        }
        else {
            // A moneytype of 1 selects the first currency label; any other value selects the
            // second.
            config.setNegativeText("您还没有频道创建卡!"
                    + "创建频道需要" + data.money + (data.moneytype == 1 ? "元宝" : "分贝")
                    + ",需要创建吗？");
        }
        config.setPositiveListener(new ChannelCreateGuideConfirmListener(this, data));

        config.setNegativeListener(new ChannelCreateGuideCancelListener(this));

        dialog = guide.activity.createDialog(config);

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onError(int err_code, String err_msg) {
        super.onError(err_code, err_msg);
        if (guide.activity.isFinishing())
            return;

        CommonUtils.showToast(guide.activity, err_msg);
    }
}
