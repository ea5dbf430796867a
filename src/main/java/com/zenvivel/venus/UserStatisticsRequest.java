package com.zenvivel.venus;

import android.content.Context;

import com.zenvivel.venus.model.UsersGetuserstatistics;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UserStatisticsRequest extends ApiAsyncTask<UsersGetuserstatistics> {
	final UserStatsPoller owner;

	UserStatisticsRequest(UserStatsPoller owner, Context context, boolean showNetworkError) {
		super(context, showNetworkError);
		this.owner = owner;
	}

	@Override
	protected void onError(int errorNo, String errorMsg) {
	}

	@Override
	protected void onSuccess(UsersGetuserstatistics getuserstatistics) {
		UsersGetuserstatistics.UsersGetuserstatisticsData data = getuserstatistics.getData();
		((VenusApplication) owner.context.getApplicationContext()).getUserSession().setStatistics(data);
		if (data.newmedalani > 0) {
			owner.requestNewMedals();
		}

		((VenusApplication) owner.context.getApplicationContext()).getSettingsStore().updateFromStatistics(data);
		((VenusApplication) owner.context.getApplicationContext()).getUserSession().setStatistics(data);

	}

}
