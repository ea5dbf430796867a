/*
 * Collects new medals for UserStatsPoller and saves them. The first response's data is kept whole,
 * and later responses only append their medals, duplicates included. saveMedalsData runs after
 * each success, and errors are ignored.
 */
package com.zenvivel.venus;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterGetnewmedals;
import com.zenvivel.venus.utli.ApiAsyncTask;

class NewMedalsHandler extends ApiAsyncTask<UsercenterGetnewmedals> {
    final UserStatsPoller userCenter;

    NewMedalsHandler(UserStatsPoller userStatsPoller, Context context) {
        super(context);
        this.userCenter = userStatsPoller;
    }

    @Override
    protected void onSuccess(UsercenterGetnewmedals usercenterGetnewmedals) {
        if (this.userCenter.medalsData == null) {
            this.userCenter.medalsData = usercenterGetnewmedals.data;
        } else {
            this.userCenter.medalsData.medals.addAll(usercenterGetnewmedals.data.medals);
        }
        this.userCenter.saveMedalsData();
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
    }
}
