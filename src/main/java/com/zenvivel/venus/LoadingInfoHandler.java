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
        String str = usersGetloadinginfo.data.screen_image_url;
        // endtime is in seconds; it is scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        long l = 1000L * usersGetloadinginfo.data.endtime;
        String localScreenImageUrl = sp.getString("screenimageUrl", null);
        // For a URL that is already cached, only the end time is updated.
        if ((localScreenImageUrl != null) && (localScreenImageUrl.equals(str)))
             sp.edit().putLong("loadpageendtime", l).commit();
        // An expired entry is ignored entirely, including super.onSuccess.
        if (l >= System.currentTimeMillis()) {
            if ((str != null) && (!str.equals(""))) {
               // Only a new, non-empty URL is downloaded; prefs are updated after the file is
               // saved.
               if(!str.equals(localScreenImageUrl)){
                   new ScreenImageDownloader(LoadingInfoHandler.this, str, sp, l).start();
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
