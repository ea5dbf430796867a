/*
 * Opens UsercenterActivity for the sender of a tapped up-list entry, passing sentby.accountid as
 * user_id. Header views count in list positions, so their number is subtracted to reach the
 * adapter index, and taps on headers do nothing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.FeedsGetuplist.FeedsGetuplistDataLists;

class FeedUplistItemClickListener implements AdapterView.OnItemClickListener {

    final FeedUplistActivity activity;

    FeedUplistItemClickListener(FeedUplistActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (position >= activity.listFragment.getListView().getHeaderViewsCount()) {
            FeedsGetuplistDataLists item = activity.listCallback.getItem(position
                    - activity.listFragment.getListView().getHeaderViewsCount());
            Intent intent = new Intent(activity, UsercenterActivity.class);
            intent.putExtra("user_id", item.sentby.accountid);
            activity.startActivity(intent);
        }
    }
}
