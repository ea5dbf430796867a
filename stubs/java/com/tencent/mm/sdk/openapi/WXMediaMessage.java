package com.tencent.mm.sdk.openapi;

/* Stands in for the WeChat open SDK's WXMediaMessage. */
public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
