/*
 * Opens the single-channel screen for a tapped row of the category detail list, passing the row's
 * channel id and the row id as extras; taps on header rows are ignored.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.Common;

/**
 * 分类详情页点击列表项
 */
class ChannelClassifyDetailItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelClassifyDetailActivity activity;

    ChannelClassifyDetailItemClickListener(ChannelClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter positions count header rows first, so any index below the header count has no
        // channel item.
        if (position < activity.listFragment.getListView().getHeaderViewsCount())
            return;

        Common.FmItem item = (Common.FmItem) activity.listFragment
                .getListView().getAdapter().getItem(position);

        Intent intent = new Intent(activity, ChannelSingleActivity.class);
        intent.putExtra("extra_fmid", item.id_);
        intent.putExtra("channel_classify_detail_postion", id);
        activity.startActivity(intent);
    }
}
