package com.android.lib.c;

import android.content.Context;

import com.android.lib.image.FileCache;

/**
 * The library's caches under the obfuscated names the clear-cache task calls:
 * {@code a(context).d().b()} empties the disk cache ("diskcache", where images are kept).
 */
public class a_2 {

    final Context context;

    a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public FileCache d() {
        return new FileCache(context, "diskcache");
    }
}
