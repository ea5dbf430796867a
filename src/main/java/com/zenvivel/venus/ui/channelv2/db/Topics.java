package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "topic" rows.
 */
public class Topics {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("topic", id);
    }

    public static String getId(Uri uri) {
        return VenusContract.getId(uri);
    }
}
