/*
 * Wraps an ApiAsyncTask for a FeedsUp response, bound to a context and the home fragment; it
 * overrides no callbacks, so responses get only the base handling.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FeedsUpCallback extends ApiAsyncTask<FeedsUp> {

	final FeedHomeFragment fragment;

	FeedsUpCallback(FeedHomeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

}
