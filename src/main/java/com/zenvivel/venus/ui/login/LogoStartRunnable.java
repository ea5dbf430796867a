/*
 * Chooses the splash screen's next step by comparing a stored end time with the current clock.
 */
package com.zenvivel.venus.ui.login;

import android.content.SharedPreferences;

import com.zenvivel.venus.utli.PrefsUtil;

class LogoStartRunnable implements Runnable {
    
    final LogoActivity activity;
    
    LogoStartRunnable(LogoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final SharedPreferences prefs = PrefsUtil.getPrefs(activity, "userinfo");
        // When no value is stored, the default 0 is always in the past, so the version request
        // runs. A stored time one hour ahead opens the launcher instead.
        long millits = prefs.getLong("loadpageendtime", 0);
        if (millits > System.currentTimeMillis()) {
            activity.openLauncher();
        } else {
            activity.requestVersion();
        }
    }
    
}
