package com.android.lib.net;

import com.android.lib.base.BaseApplication;

/**
 * Gives the server the app talks to, as its config ({@link com.android.lib.base.BaseConfig})
 * names it.
 */
public class HttpManager {

    private static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    public ServerConfig getServerConfig() {
        return new ServerConfig(BaseApplication.getInstance().getConfig().getBaseUrl());
    }
}
