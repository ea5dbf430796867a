package com.android.lib.image;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of decoded bitmaps, keyed by URL or file path. One cache is shared by every screen
 * (the fragment manager only names the screen asking); it holds up to an eighth of the heap.
 */
public class ImageCache implements ImageLoader.ImageCache {

    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    ImageCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized ImageCache getInstance(FragmentManager fm) {
        if (instance == null) {
            instance = new ImageCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
        }
        return instance;
    }

    @Override
    public Bitmap getBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
