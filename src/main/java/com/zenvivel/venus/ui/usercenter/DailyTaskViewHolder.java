/*
 * Holds the child views of one task row, looked up once by DailyTaskAdapter when the row is
 * inflated and read back from the view tag after that.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

class DailyTaskViewHolder {

    ImageView doneIcon;// 是否完成任务
    ImageView icon;// 任务按钮
    ImageView image;// 任务图标

    TextView titleView;// 任务标题

    TextView detailView;// 任务详情

    TextView rewardView;// 任务奖励状态
    final DailyTaskActivity activity;

    DailyTaskViewHolder(DailyTaskActivity activity) {
        this.activity = activity;
    }
}
