package com.android.lib.photo;

import android.net.Uri;

/**
 * One album folder: its name, id and the content URI of its newest photo (its thumbnail).
 */
public class PhotoBucket {

    public String id;
    public String name;
    public Uri uri;
    public int count;
}
