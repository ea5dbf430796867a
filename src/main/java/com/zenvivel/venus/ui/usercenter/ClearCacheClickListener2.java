/*
 * Click handler that cancels the activity's dialog when one is set, then runs a GiftLoaderTask
 * built around this listener through execute2().
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class ClearCacheClickListener2 implements View.OnClickListener {

    final CommonSettingActivity activity;

    ClearCacheClickListener2(final CommonSettingActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.dialog != null) {
            activity.dialog.cancel();
        }
        new GiftLoaderTask(this).execute2();
    }

}
