package com.android.lib.photo;

/**
 * How a pick is done: cropWidth and cropHeight crop each photo to that size when both are set;
 * mode is the caller's pick mode, kept with the request; maxCount is how many album photos may be
 * chosen.
 */
public class PhotoPickOptions {

    public int cropWidth;
    public int cropHeight;
    public int mode;
    public int maxCount = 1;
}
