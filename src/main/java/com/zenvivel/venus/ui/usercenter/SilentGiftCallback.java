/*
 * Handles an item pickup reply by ignoring it: success and error both do nothing, and the base
 * error handler is not called, so a failure shows no message.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.ItemsPickup;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SilentGiftCallback extends ApiAsyncTask<ItemsPickup> {
	final UsercenterGiftActivity activity;

	SilentGiftCallback(UsercenterGiftActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(ItemsPickup result) {
	}

	@Override
	protected void onError(int code, String message) {
	}
}
