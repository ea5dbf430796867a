/*
 * Handles the loading-info response that names a screen image URL and an end time in seconds.
 * These are kept in the "userinfo" preferences under screenimageUrl and loadpageendtime. A new,
 * unexpired URL is handed to ScreenImageDownloader, which runs on its own thread.
 */
package com.zenvivel.venus;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvivel.venus.model.UsersGetloadinginfo;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.PrefsUtil;

class LoadingInfoHandler extends ApiAsyncTask<UsersGetloadinginfo> {
    final BackgroundTasks activity;
    
    LoadingInfoHandler(BackgroundTasks backgroundTasks, Context context) {
        super(context);
        this.activity = backgroundTasks;
    }

    @Override
    protected void onSuccess(UsersGetloadinginfo usersGetloadinginfo) {
        SharedPreferences sp = PrefsUtil.getPrefs(this.activity.context, "userinfo");
        String imageUrl = usersGetloadinginfo.data.screen_image_url;
        // Converts seconds to milliseconds: an endtime of 90 gives 90000.
        long endTime = 1000L * usersGetloadinginfo.data.endtime;
        String savedImageUrl = sp.getString("screenimageUrl", null);
        // When the response names the image already saved, only its end time is refreshed, with no
        // new download.
        if ((savedImageUrl != null) && (savedImageUrl.equals(imageUrl)))
             sp.edit().putLong("loadpageendtime", endTime).commit();
        // Handling of expired info stops here, and the base class's onSuccess is not called.
        if (endTime >= System.currentTimeMillis()) {
            if ((imageUrl != null) && (!imageUrl.equals(""))) {
               if(!imageUrl.equals(savedImageUrl)){
                   new ScreenImageDownloader(LoadingInfoHandler.this, imageUrl, sp, endTime).start();
               }
            }
            super.onSuccess(usersGetloadinginfo);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
    }
}
