package com.tencent.open;

/* Stands in for the QQ connect SDK's NetworkUnavailableException. */
public class i extends Exception {
    public i(String message) {
        super(message);
    }
}
