/*
 * Fills in the update service's pushNotification once an icon has loaded. The icon goes into the
 * given RemoteViews, which becomes the notification's content view, and a tap opens LogoActivity
 * as the launcher entry. Nothing is posted here, so the change shows only when that notification
 * is next posted.
 */
package com.zenvivel.venus;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.zenvivel.venus.ui.login.LogoActivity;
import com.zenvivel.venus.utli.ImageLoader;

class UpdateIconHandler extends ImageLoader {
    final UpdateService service;
    final RemoteViews views;
    
    UpdateIconHandler(UpdateService updateService, RemoteViews remoteViews) {
        this.service = updateService;
        this.views = remoteViews;
    }

    @Override
    protected void onBitmapLoaded(Bitmap bitmap) {
        Bitmap bm = null;
        // A null bitmap falls back to the icon_s drawable, so the icon slot is always filled.
        if (bitmap == null)
            bm = UpdateService.drawableToBitmap(service.getResources().getDrawable(R.drawable.icon_s));
        else
            bm = bitmap;
        views.setImageViewBitmap(R.id.n_icon, bm);
        service.pushNotification.contentView = views;
        Intent push = new Intent(Intent.ACTION_MAIN);
        ComponentName componentName = new ComponentName(service.getPackageName(), LogoActivity.class.getName());
        push.setComponent(componentName);
        push.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting an activity from a service needs NEW_TASK. RESET_TASK_IF_NEEDED together with
        // the launcher category makes a tap behave like opening the app from the launcher.
        push.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        service.pushNotification.contentIntent = PendingIntent.getActivity(service, 0, push,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onLoadFailed() {
    }
}
