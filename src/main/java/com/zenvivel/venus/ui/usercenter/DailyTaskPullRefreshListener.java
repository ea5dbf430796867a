/*
 * When a pull-to-refresh scroll finishes, it resets the activity's progress circle to zero and
 * reloads the mission list as a refresh.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class DailyTaskPullRefreshListener implements ScrollFinishListener {

    final DailyTaskActivity activity;

    DailyTaskPullRefreshListener(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        activity.progressCircle.setRadian(0.0F);
        activity.loadMissionList(true);
    }

}
