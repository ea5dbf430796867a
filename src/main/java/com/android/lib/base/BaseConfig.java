package com.android.lib.base;

/**
 * The app's settings that the library reads. The app's config class overrides what differs.
 */
public class BaseConfig {

    /**
     * Base URL of the API server, ending with "/". By default the backend on this machine
     * (port from the system property venus.backend.port, else 18080).
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty("venus.backend.port", "18080") + "/";
    }
}
