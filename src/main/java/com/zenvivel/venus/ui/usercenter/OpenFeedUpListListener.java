/*
 * Opens FeedUplistActivity for one voice item when its liker header is tapped. It passes the item
 * id as "rid" and resource type 502 as "rtype", the same type that sendFeedUp and
 * ShareClickListener use for voice records.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.UsercenterGetvoicelist;

class OpenFeedUpListListener implements View.OnClickListener {
    final UsercenterGetvoicelist.UsercenterGetvoicelistDataLists item;
    final UserVoiceListFragment owner;

    OpenFeedUpListListener(UserVoiceListFragment owner, UsercenterGetvoicelist.UsercenterGetvoicelistDataLists item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), FeedUplistActivity.class);
        intent.putExtra("rid", Integer.valueOf(this.item.id_));
        intent.putExtra("rtype", 502);
        this.owner.startActivity(intent);
    }
}
