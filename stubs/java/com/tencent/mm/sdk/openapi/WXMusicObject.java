package com.tencent.mm.sdk.openapi;

/* Stands in for the WeChat open SDK's WXMusicObject. */
public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
    public String musicDataUrl;

    @Override
    public String toString() {
        return "music(" + musicUrl + ", " + musicDataUrl + ")";
    }
}
