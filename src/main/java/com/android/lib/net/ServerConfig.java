package com.android.lib.net;

/**
 * The API server: base URL (ends with "/", request paths are appended to it) and cookie domain.
 */
public class ServerConfig {

    final String baseUrl;

    public ServerConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The host name of the base URL. */
    public String getDomain() {
        return android.net.Uri.parse(baseUrl).getHost();
    }

    /** Obfuscated name of {@link #getBaseUrl()}, called as com.android.lib.a.f.a().b().a(). */
    public String a() {
        return getBaseUrl();
    }
}
