package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "present" rows.
 */
public class Presents {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("present", id);
    }

    public static String getId(Uri uri) {
        return VenusContract.getId(uri);
    }
}
