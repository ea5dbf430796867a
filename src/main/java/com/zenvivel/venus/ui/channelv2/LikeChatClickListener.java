/*
 * Opens ChatActivity for the row's user when ispm is 1, passing the account id and nickname as
 * extras. For any other ispm value, a click does nothing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.FmFavoriteusers.FmFavoriteusersDataItems;
import com.zenvivel.venus.ui.chat.ChatActivity;

class LikeChatClickListener implements android.view.View.OnClickListener {

    final LikeAdapter adapter;

    final FmFavoriteusersDataItems item;

    LikeChatClickListener(LikeAdapter adapter, FmFavoriteusersDataItems item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.ispm == 1) {
            Intent intent = new Intent(adapter.activity, ChatActivity.class);
            intent.putExtra("accountid", item.user.accountid);
            intent.putExtra("nickname", item.user.nickname);
            adapter.activity.startActivity(intent);
        }
    }
}
