/*
 * Handles a tap on ApiAsyncTask's login dialog. The dialog always closes, and only a view id of -1
 * sends the app back to the root activity of the top task with goto_login set.
 */
package com.zenvivel.venus.utli;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.VenusApplication;

import java.util.List;

class LoginClickListener implements View.OnClickListener {
    final ApiAsyncTask host;

    LoginClickListener(ApiAsyncTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.dialog != null) {
            host.dialog.cancel();
        }
        if (v.getId() == -1) {
            ActivityManager am = (ActivityManager) VenusApplication.getInstance().getSystemService(
                    Context.ACTIVITY_SERVICE);
            // Asks for the top task only; an empty list leaves the component null.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(1);
            ComponentName baseActivity = null;
            if (!taskInfoList.isEmpty()) {
                baseActivity = taskInfoList.get(0).baseActivity;
            }
            CommonUtils.log("gotoLogin baseActivity:" + baseActivity);

            // Navigation is skipped when the context reference is missing or has been cleared.
            if (host.contextRef != null && host.contextRef.get() != null) {
                Intent loginIntent = new Intent();
                loginIntent.setComponent(baseActivity);
                loginIntent.putExtra("goto_login", true);
                // CLEAR_TOP drops activities above the root, and SINGLE_TOP hands the intent to a
                // running root instead of a new instance.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((Activity) host.contextRef.get()).startActivity(loginIntent);
            }
        }
    }
}
