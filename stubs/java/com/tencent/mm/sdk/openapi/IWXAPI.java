package com.tencent.mm.sdk.openapi;

/* Stands in for the WeChat open SDK's IWXAPI: no WeChat app here, so a request is logged and kept. */
public interface IWXAPI {

    /** isWXAppInstalled */
    boolean a();

    /** getWXAppSupportAPI */
    int b();

    /** sendReq (SendMessageToWX.Req) */
    boolean a(d req);

    boolean registerApp(String appId);
}
