/*
 * Opens the tapped channel and clears its unread count. It reads fmid and thread from the
 * adapter's cursor, starts ChannelSingleActivity with that fmid, then marks the thread read in
 * FmNewTopicTable.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.db.message.FmNewTopicTable;

/**
 * item点击事件
 */
class NewTopicItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelNewTopicFragment owner;

    NewTopicItemClickListener(ChannelNewTopicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position includes header views, so the header count is subtracted; with one
        // header, position 3 maps to cursor row 2.
        Cursor cursor = (Cursor) owner.topicAdapter.getItem(position - owner.getListView().getHeaderViewsCount());
        // getColumnIndex returns -1 for a missing column, so both fmid and thread must be in the
        // loader's projection.
        int targetId = cursor.getInt(cursor.getColumnIndex("fmid"));
        String topic = cursor.getString(cursor.getColumnIndex("thread"));

        Intent intent = new Intent(owner.getActivity(), ChannelSingleActivity.class);
        intent.putExtra("extra_fmid", targetId);

        owner.startActivity(intent);

        // 清楚未读
        FmNewTopicTable.getInstance().clearUnread(owner.getActivity(), topic);
    }
}
