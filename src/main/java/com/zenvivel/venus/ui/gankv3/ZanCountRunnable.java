/*
 * Reads the stored zannum count from the current_user preferences and, only when it is above 0,
 * shows it through showListenCount with false; a missing key counts as 0.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.SharedPreferences;

import com.zenvivel.venus.utli.PrefsUtil;

class ZanCountRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    ZanCountRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        // 判断是否有喜欢的数量
        SharedPreferences prefs = PrefsUtil.getPrefs(gankFragment.activity,
                "current_user");
        int zannum = prefs.getInt("zannum", 0);
        if (zannum > 0) {
            gankFragment.showListenCount(zannum, false);
        }
    }
}
