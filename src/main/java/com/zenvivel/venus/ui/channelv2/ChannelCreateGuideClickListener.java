/*
 * Starts the creation flow from the guide screen: each click sends an items/getitem request for
 * item id 80 through a new ChannelCreateGuideCallback, which shows the prompt once the reply
 * arrives.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChannelCreateGuideClickListener implements View.OnClickListener {

    final ChannelCreateGuideActivity activity;

    ChannelCreateGuideClickListener(ChannelCreateGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        ApiAsyncTask<ItemsGetitem> asyncTask =
                new ChannelCreateGuideCallback(this, activity);

        ItemsGetitem.Input input = new ItemsGetitem.Input();
        input.setItemid(80);
        asyncTask.sendWithActivity("items/getitem", input, activity, "...");
    }
}
