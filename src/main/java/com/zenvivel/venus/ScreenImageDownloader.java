/*
 * A background thread that downloads the screen image into AppConfig's screen image directory.
 * Only when downloadFile returns non-null are the URL and end time committed together. A failed
 * download therefore leaves the old values, and a later response tries again.
 */
package com.zenvivel.venus;

import android.content.SharedPreferences;

class ScreenImageDownloader extends Thread {
    final String imageUrl;
    final LoadingInfoHandler handler;
    final long endTime;
    final SharedPreferences prefs;
    
    ScreenImageDownloader(LoadingInfoHandler handler, String imageUrl, SharedPreferences prefs, long endTime) {
        this.handler = handler;
        this.imageUrl = imageUrl;
        this.prefs = prefs;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        if (this.handler.activity.downloadFile(this.imageUrl, AppConfig.getScreenImgDir(this.handler.activity.context)) != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString("screenimageUrl", this.imageUrl);
            editor.putLong("loadpageendtime", this.endTime);
            editor.commit();
        }
    }

}
