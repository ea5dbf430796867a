package com.android.lib.core;

import android.content.Context;

import com.android.lib.base.BaseApplication;
import com.android.lib.cache.CacheUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * Process-wide objects of the library: the one Volley request queue that images and file
 * downloads go through; its disk cache is the "diskcache" folder (CacheUtils).
 */
public class LibManager {

    private static LibManager instance;

    private RequestQueue requestQueue;

    public static synchronized LibManager getInstance() {
        if (instance == null) {
            instance = new LibManager();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            Context app = context != null ? context.getApplicationContext() : BaseApplication.getInstance();
            requestQueue = new RequestQueue(new DiskBasedCache(CacheUtils.getDiskCacheDir(app, "diskcache")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    /** Drops the pending requests, e.g. when the account changes. */
    public synchronized void reset() {
        if (requestQueue != null) {
            requestQueue.cancelAll(new AllRequests());
        }
    }

    static class AllRequests implements RequestQueue.RequestFilter {
        @Override
        public boolean apply(com.android.volley.Request<?> request) {
            return true;
        }
    }
}
