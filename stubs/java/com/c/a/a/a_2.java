package com.c.a.a;

/* Stands in for the Sina Weibo SDK's Oauth2AccessToken. */
public class a_2 {
    public final String token;
    public final long expiresAt;

    public a_2(String token, String expiresIn) {
        this.token = token;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            // no expiry given: not valid
        }
        this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    /** isSessionValid */
    public boolean a() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresAt;
    }
}
