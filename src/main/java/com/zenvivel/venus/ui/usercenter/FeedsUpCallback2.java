package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Overrides neither onSuccess nor onError, so only the base task's handling runs.
 */
class FeedsUpCallback2 extends ApiAsyncTask<FeedsUp> {
    final UserCenterHomeFragment fragment;

    FeedsUpCallback2(UserCenterHomeFragment userCenterHomeFragment, Context context) {
        super(context);
        fragment = userCenterHomeFragment;
    }
}
