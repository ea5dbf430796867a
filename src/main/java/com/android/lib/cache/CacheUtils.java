package com.android.lib.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {

    /**
     * A folder of that name in the app's external cache folder when storage is mounted, else in
     * its internal cache folder. It is created if missing.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
