package com.c.a.a;

/* Stands in for the Sina Weibo SDK's WeiboDialogError. */
public class k extends Exception {
    public k(String message) {
        super(message);
    }
}
