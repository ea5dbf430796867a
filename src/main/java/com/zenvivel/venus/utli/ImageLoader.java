/*
 * Loads images on background threads that take turns through a class-wide lock and share one
 * static URL and one ImageLoadTask. Results reach this loader's handler, and getCacheDirectory
 * supplies the folder the task caches into.
 */
package com.zenvivel.venus.utli;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class ImageLoader {



    public void loadImage(final String imageUrl){
        // imageUrl is static and shared by all loaders, so each thread sets it and runs the task
        // while holding one common lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ImageLoader.class) {
                    ImageLoader.imageUrl = imageUrl;
                    loadTask.run();
                }
            }
        }).start();
    }
    Runnable loadTask = new ImageLoadTask(this); 
    Handler handler = new SendRetryCallback(this);
    static String imageUrl;
    
    /**
     * Builds the cache folder under /sdcard/apps_images/ when external storage is mounted, else
     * under /data/data/, and creates it when missing. Example: package p gives
     * /sdcard/apps_images/p/cach/images.
     */
    static String getCacheDirectory(Context context) {
        String cacheDirPath = "";
        String sdcard = Environment.MEDIA_MOUNTED;
        String state = Environment.getExternalStorageState();
        boolean isSdcardExit = state.equals(sdcard);
        String path = "/cach/images/";
        String pkgName = context.getPackageName() + path;
        if (isSdcardExit) {
            cacheDirPath = "/sdcard/apps_images/" + pkgName;
        } else {
            cacheDirPath = "/data/data/" + pkgName;
        }
        File file = new File(cacheDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }
    
    protected void onBitmapLoaded(Bitmap bitmap){}
    protected void onLoadFailed(){}


}
