/*
 * Handles the mission list response for DailyTaskActivity. On success it updates the header from
 * the response data, shows the list, reattaches the activity's adapter and appends the mission
 * entries. On error it only reveals the list. The isRefresh flag fixed at construction chooses
 * between clearing the old rows and adding the header view.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterMissionlist;
import com.zenvivel.venus.model.UsercenterMissionlist.UsercenterMissionlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class DailyTaskCallback extends ApiAsyncTask<UsercenterMissionlist> {

    final DailyTaskActivity activity;
    final boolean isRefresh;

    DailyTaskCallback(DailyTaskActivity activity, Fragment fragment,
            boolean isRefresh) {
        super(fragment);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(UsercenterMissionlist data) {
        super.onSuccess(data);

        UsercenterMissionlistData finalData = data.data;

        // A first load adds the header. A refresh keeps that header and only clears the rows, so
        // each call made with false adds one more header.
        if (isRefresh) {
            activity.listCallback.clear();
        } else {
            activity.listFragment.getListView().addHeaderView(
                    activity.createHeaderView());
        }

        activity.updateHeader(finalData);
        activity.listFragment.setListShown(true);
        activity.listFragment.getListView().setAdapter(activity.listCallback);

        activity.listCallback.addAll(finalData.list);

        activity.listFragment.getListView().onDataChanged();
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        activity.listFragment.setListShown(true);
    }

}
