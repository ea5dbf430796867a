/*
 * Opens the target of a tapped mission through DailyTaskActivity. List positions include header
 * views, so the header count is subtracted to reach the adapter index, and taps on a header do
 * nothing. Example: with one header, position 3 maps to entry 2.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.UsercenterMissionlist.UsercenterMissionlistDataList;

class DailyTaskItemClickListener implements AdapterView.OnItemClickListener {

    final DailyTaskActivity activity;

    DailyTaskItemClickListener(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position >= activity.listFragment.getListView().getHeaderViewsCount()) {
            UsercenterMissionlistDataList item = activity.listCallback.getItem(position
                    - activity.listFragment.getListView().getHeaderViewsCount());
            activity.openMissionTarget(item);
        }
    }

}
