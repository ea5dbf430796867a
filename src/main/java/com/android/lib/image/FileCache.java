package com.android.lib.image;

import android.content.Context;

import com.android.lib.cache.CacheUtils;

import java.io.File;

/**
 * Folder on disk where downloaded files are kept under a name made from their URL.
 */
public class FileCache {

    final Context context;
    final File dir;

    public FileCache(Context context, String name) {
        this.context = context;
        this.dir = CacheUtils.getDiskCacheDir(context, name);
    }

    public File getDir() {
        return dir;
    }

    /** The file for this URL, or null if it was not downloaded yet. */
    public File get(String url) {
        File file = new File(dir, String.valueOf(url.hashCode()));
        return file.exists() ? file : null;
    }

    public File put(String url, byte[] data) {
        return com.android.lib.io.FileUtils.writeBytes(data, dir.getPath(), String.valueOf(url.hashCode()));
    }

    /** Deletes every file in the folder. */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
