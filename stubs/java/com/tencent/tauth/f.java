package com.tencent.tauth;

/* Stands in for the QQ connect SDK's UiError. */
public class f {
    public final int errorCode;
    public final String errorMessage;

    public f(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "UiError(" + errorCode + ", " + errorMessage + ")";
    }
}
