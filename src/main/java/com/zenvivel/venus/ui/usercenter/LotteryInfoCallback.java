/*
 * Loads the picking list into the activity. It stores lastpage, adds the items and resets the
 * click count. It copies the gifts-left, total, item, lottery and judge-lottery numbers into the
 * activity's counters, shows the remaining-gift text and rebuilds the bubbles. Errors are ignored.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsGetpickinglist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class LotteryInfoCallback extends ApiAsyncTask<ItemsGetpickinglist> {
	final UsercenterGiftActivity activity;

	LotteryInfoCallback(UsercenterGiftActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(ItemsGetpickinglist response)
	{
		ItemsGetpickinglist.ItemsGetpickinglistData data = response.getData();
		activity.lastPage = data.getLastpage();
		activity.addPickingItems(data);
		activity.clickCount = 0;
		activity.giftLeftNum = data.getGiftleftnum();
		activity.totalCount = data.getCount();
		// Read after addPickingItems, so the size includes the items just added.
		activity.pickingCount = activity.pickingItems.size();
		activity.itemCount = activity.pickingCount;
		activity.lotteryCount = data.getLottery();
		// wenhaoCount, hamCount and itemCount are the working copies that GiftClickListener checks
		// on the last bubble, so they are set before resetBubbles.
		activity.wenhaoCount = activity.lotteryCount;
		activity.judgeLotteryCount = data.getJudgelottery();
		activity.hamCount = activity.judgeLotteryCount;
		((TextView)activity.findViewById(R.id.gifts_left)).setText((new StringBuilder()).append("\u4ECA\u65E5\u5269\u4F59\u793C\u7269\u5171").append(activity.giftLeftNum).append("\u4EF6").toString());
		activity.resetBubbles();
	}

	@Override
	protected void onError(int code, String message) {
	}
}
