/*
 * Click handler for a host recruit row. It opens the comment bar on the adapter's activity for the
 * row's fmid, passing true and the row position fixed at construction.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmHostrecruitlist.FmHostrecruitlistDataItems;

class RecruitClickListener implements View.OnClickListener{
    final HostRecruitAdapter adapter;
    final FmHostrecruitlistDataItems items;
    final int position;

    RecruitClickListener(HostRecruitAdapter adapter, FmHostrecruitlistDataItems items, int position){
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showCommentBar(items.fmid, true, position);
    }
}
