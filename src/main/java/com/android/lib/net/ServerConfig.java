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
}
