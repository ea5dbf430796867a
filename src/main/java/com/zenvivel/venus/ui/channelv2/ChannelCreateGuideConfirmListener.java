/*
 * Positive button of the creation prompt: after closing the dialog it routes the user by the item
 * reply captured when the prompt was built. Holding a creation card, or having gold at least equal
 * to the price, opens ChannelCreateActivity and finishes the guide; otherwise the shop list opens
 * and the guide stays open.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.ui.shop.ShopsGetListActivity;

class ChannelCreateGuideConfirmListener implements View.OnClickListener {

    final ChannelCreateGuideCallback createTask;
    final ItemsGetitem.ItemsGetitemData itemData;

    ChannelCreateGuideConfirmListener(ChannelCreateGuideCallback createTask,
                                      ItemsGetitem.ItemsGetitemData itemData) {
        this.createTask = createTask;
        this.itemData = itemData;
    }

    @Override
    public void onClick(View view) {
        if (createTask.dialog != null) {
            createTask.dialog.cancel();
        }

        // 判断是否有创建卡，有则直接跳到创建页面
        // 判断余额是否够用，够用则跳到创建页面
        // 不够用，则跳到商店页面
        if (itemData.quantity > 0) {
            createTask.guide.activity.startActivity(new Intent(createTask.guide.activity,
                    ChannelCreateActivity.class));
            createTask.guide.activity.finish();
        } else
        // 创建频道需要的余额
        if (createTask.guide.activity.getUserInfo().gold >= Double.parseDouble(itemData.money)) {
            createTask.guide.activity.startActivity(new Intent(createTask.guide.activity,
                    ChannelCreateActivity.class));
            createTask.guide.activity.finish();
        } else {
            createTask.guide.activity.startActivity(new Intent(createTask.guide.activity, ShopsGetListActivity.class));
        }
    }
}
