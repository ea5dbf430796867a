package com.android.lib.core;

import android.content.Context;

import com.android.lib.base.BaseApplication;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide objects of the library: the one Volley request queue that images and file
 * downloads go through (its disk cache lives in the app's cache folder).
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
            requestQueue = Volley.newRequestQueue(app);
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
