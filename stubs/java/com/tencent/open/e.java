package com.tencent.open;

/* Stands in for the QQ connect SDK's HttpStatusException. */
public class e extends Exception {
    public e(String message) {
        super(message);
    }
}
