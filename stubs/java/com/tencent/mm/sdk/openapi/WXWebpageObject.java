package com.tencent.mm.sdk.openapi;

/* Stands in for the WeChat open SDK's WXWebpageObject. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public String toString() {
        return "webpage(" + webpageUrl + ")";
    }
}
