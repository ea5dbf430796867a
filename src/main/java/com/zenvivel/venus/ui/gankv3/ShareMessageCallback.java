/*
 * Handles the result of the in-app share request. The base class handling runs first, then the
 * server's message on success, or the error text on failure, is shown as a toast in the binder's
 * host activity.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ShareMessageCallback extends ApiAsyncTask<MessagesShareinapp> {
	final GankFeedBinder binder;

	ShareMessageCallback(GankFeedBinder gankFeedBinder, Fragment fragment) {
		super(fragment);
		binder = gankFeedBinder;
	}

	@Override
	protected void onSuccess(MessagesShareinapp shareApp) {
		super.onSuccess(shareApp);
		CommonUtils.showToast(binder.getHostActivity(), shareApp.message);
	}

	@Override
	protected void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		CommonUtils.showToast(binder.getHostActivity(), msg);
	}
}
