/*
 * Handles a tap on an ApiAsyncTask dialog for error codes -4 and -4004. It closes the dialog and
 * finds the root activity of the top running task. It then brings that activity back with
 * force_close, or, for -4 with an update URL, deletes any existing taigang.apk, shows the update
 * prompt and sends force_update. Any other code only closes the dialog, and dialogShown is cleared
 * every time.
 */
package com.zenvivel.venus.utli;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;

import java.io.File;
import java.util.List;

class ForceActionClickListener implements View.OnClickListener {
    final ApiAsyncTask<?> host;
    final int errorCode;

    ForceActionClickListener(ApiAsyncTask<?> host, int errorCode) {
        this.host = host;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(View v) {
        if (host.dialog != null) {
            host.dialog.cancel();
        }
        ComponentName baseActivity = null;
        ActivityManager am = (ActivityManager) VenusApplication.getInstance().getSystemService(
                Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and baseActivity is the root of that task; an empty list
        // leaves the intents below without a component.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am
                .getRunningTasks(1);

        if (!taskInfoList.isEmpty()) {
            baseActivity = taskInfoList.get(0).baseActivity;
        }

        if (errorCode == -4 || errorCode == -4004) {
            // A view id of -2 leads to the force_close path, and -1 to the update path.
            if (v.getId() == -2) {
                if (host.contextRef != null && host.contextRef.get() != null) {
                    Intent intent = new Intent();
                    intent.setComponent(baseActivity);
                    intent.putExtra("force_close", true);
                    // CLEAR_TOP removes the activities above the root, and SINGLE_TOP lets a
                    // running root receive the intent instead of being recreated.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((Activity) host.contextRef.get()).startActivity(intent);
                }
            } else if (v.getId() == -1) {


                if (errorCode == -4) {
                    if (host.contextRef != null && host.contextRef.get() != null) {
                        if (host.updateUrl != null) {
                            File f = new File(AppConfig.getStorageRoot(host.contextRef.get()) + "taigang.apk");
                            if (f.exists()) {
                                f.delete();
                            }
                            // The APK was just deleted, so passing true makes the checker start
                            // the download service without showing a dialog.
                            new UpdateChecker(host.contextRef.get()).showUpdatePrompt(host.updateUrl, true);
                            Intent intent = new Intent();
                            intent.setComponent(baseActivity);
                            intent.putExtra("force_update", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((Activity) host.contextRef.get()).startActivity(intent);

                        }
                    }
                }
            }
        }
        host.dialogShown = false;
    }
}
