/*
 * Passes a successful item pickup reply to the activity's onPickResult, with its biz type and
 * lottery type split out alongside the full data; errors are dropped without calling the base
 * handler or showing anything.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.ItemsPickup;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftPickupCallback
    extends ApiAsyncTask<ItemsPickup>
{
	final UsercenterGiftActivity activity;

	GiftPickupCallback(UsercenterGiftActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(ItemsPickup response)
	{
		ItemsPickup.ItemsPickupData data = response.getData();
		int bizType = data.getBiztype();
		int lotteryType = data.getLotterytype();
		activity.onPickResult(bizType, lotteryType, data);
	}

	@Override
	protected void onError(int code, String message) {
	}
}
