package com.tencent.mm.sdk.openapi;

/* Stands in for the WeChat open SDK's SendMessageToWX.Req. */
public class d {
    /** transaction */
    public String a;
    /** message */
    public WXMediaMessage b;
    /** scene: 0 chat, 1 timeline */
    public int c;
}
