package com.c.a.a;

/* Stands in for the Sina Weibo SDK's WeiboException. */
public class l extends Exception {
    public l(String message) {
        super(message);
    }
}
