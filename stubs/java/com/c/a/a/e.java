package com.c.a.a;

/* Stands in for the Sina Weibo SDK's Weibo (app key and redirect URL of the sign-in). */
public class e {
    public final String appKey;
    public final String redirectUrl;

    private e(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
    }

    /** getInstance */
    public static e a(String appKey, String redirectUrl) {
        return new e(appKey, redirectUrl);
    }
}
