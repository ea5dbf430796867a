/*
 * Applies one page of the invite reward list to InviteFriendActivity. It stores the reply, shows
 * the invite count, then replaces or extends the adapter rows and sets the paging state. A page of
 * 1 or less clears the rows first. Whenever the activity has no share fragment yet, a successful
 * load opens the share dialog.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.PromoteGetawardlist;
import com.zenvivel.venus.model.PromoteGetawardlist.PromoteGetawardlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class InviteAwardCallback extends ApiAsyncTask<PromoteGetawardlist> {

	final InviteFriendActivity activity;
	
	InviteAwardCallback(InviteFriendActivity activity,Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected void onSuccess(PromoteGetawardlist result) {
		super.onSuccess(result);
		PromoteGetawardlistData data = result.data;
		activity.awardData = data;
		TextView inviteCodeNum = (TextView) activity.findViewById(R.id.invite_code_num);
		inviteCodeNum.setText(activity.getString(R.string.invite_code_num,
				Integer.valueOf(data.invitenum)));
		if (data.page <= 1) {
			activity.awardAdapter.clear();
		}
		activity.awardAdapter.setHighlightIndex(data.page);
		activity.awardAdapter.setSelectedIndex(data.lastpage);
		activity.awardAdapter.addAll(data.awards);
		// A last page of 1 leaves nothing more to fetch, so the load-more listener is removed;
		// otherwise the activity's listener is set.
		activity.awardList.setOnLoadMoreListener(data.lastpage == 1 ? null : activity.loadMoreListener);
		activity.awardList.onRefreshComplete();
		if (activity.shareFragment == null) {
			activity.showShareDialog(false);
		}

	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
	}

}
