package com.tencent.mm.sdk.openapi;

/* Stands in for the WeChat open SDK's WXImageObject. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imageUrl;

    @Override
    public String toString() {
        return "image(" + imageUrl + ")";
    }
}
