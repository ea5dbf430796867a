/*
 * On a tap, closes the checker's dialog, clears the session's ready flag and opens the package
 * installer view for the downloaded APK in a new task.
 */
package com.zenvivel.venus.utli;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
	final UpdateChecker checker;
	final File apkFile;
	
	InstallClickListener(UpdateChecker checker, File apkFile) {
		this.checker = checker;
		this.apkFile = apkFile;
	}
	
	@Override
	public void onClick(View v) {
		if (checker.dialog != null) {
			checker.dialog.cancel();
		}

        checker.appConfig.ready = false;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets the intent start from a context that need not be an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        checker.context.startActivity(i);
	}
}
