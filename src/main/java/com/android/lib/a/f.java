package com.android.lib.a;

import com.android.lib.net.HttpManager;
import com.android.lib.net.ServerConfig;

/**
 * {@link HttpManager} under the obfuscated name that ApiAsyncTask and ThirdLoginResultTask call:
 * {@code f.a().b().a()} is the API base URL.
 */
public class f {

    private static final f instance = new f();

    public static f a() {
        return instance;
    }

    public ServerConfig b() {
        return HttpManager.getInstance().getServerConfig();
    }
}
