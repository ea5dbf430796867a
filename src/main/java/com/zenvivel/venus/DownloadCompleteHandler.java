/*
 * Finishes an update download once the notification icon has loaded. It swaps the progress
 * notification for a completion notification whose tap opens the package installer on the
 * downloaded APK, shows a toast, and records the service's version code. It reads UpdateService's
 * notificationManager, resources and preferences, and reuses the download_progress layout with the
 * progress bar hidden.
 */
package com.zenvivel.venus;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zenvivel.venus.utli.ImageLoader;

import java.io.File;

class DownloadCompleteHandler extends ImageLoader {
    final UpdateService service;
    final File apkFile;
    final String fileName;
    final int notificationId;
    
    DownloadCompleteHandler(UpdateService updateService, int notId, String filename, File file) {
        this.service = updateService;
        this.notificationId = notId;
        this.fileName = filename;
        this.apkFile = file;
    }

    @Override
    protected void onBitmapLoaded(Bitmap bitmap) {
        // Cancelling and then posting under the same notificationId replaces the progress entry
        // instead of adding a second one.
        service.notificationManager.cancel(notificationId);

        Notification updateDownloadComplete = new Notification();
        updateDownloadComplete.icon = R.drawable.icon_s;
        updateDownloadComplete.tickerText = fileName + "下载已完成";
        updateDownloadComplete.when = System.currentTimeMillis();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        updateDownloadComplete.flags |= Notification.FLAG_AUTO_CANCEL;
        RemoteViews remoteView = new RemoteViews(service.getPackageName(), R.layout.download_progress);
        remoteView.setViewVisibility(R.id.pb, View.GONE);
        remoteView.setTextViewText(R.id.title, fileName);
        remoteView.setTextViewText(R.id.pt, "下载已完成，请点击安装");
        Bitmap bm = null;
        // Without a loaded bitmap, the app's icon_s drawable is drawn instead, so the icon slot is
        // never left empty.
        if (bitmap == null)
            bm = UpdateService.drawableToBitmap(service.getResources().getDrawable(R.drawable.icon_s));
        else
            bm = bitmap;
        remoteView.setImageViewBitmap(R.id.n_icon, bm);
        updateDownloadComplete.contentView = remoteView;
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        // FLAG_UPDATE_CURRENT updates a matching PendingIntent with request code 0 rather than
        // making another.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateDownloadComplete.contentIntent = PendingIntent.getActivity(service, 0, installIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        updateDownloadComplete.defaults = Notification.DEFAULT_SOUND;
        updateDownloadComplete.audioStreamType = Notification.STREAM_DEFAULT;
        service.notificationManager.notify(notificationId, updateDownloadComplete);
        Toast.makeText(service.getApplicationContext(), "下载已完成，您可以点击通知栏或重启应用进行安装。", Toast.LENGTH_SHORT).show();
        
        // Saves the version code under version_code in the private "userinfo" preferences, using a
        // synchronous commit.
        SharedPreferences sp = service.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        sp.edit().putInt("version_code", service.getVersionCode()).commit();
    }

    @Override
    protected void onLoadFailed() {
    }
}
