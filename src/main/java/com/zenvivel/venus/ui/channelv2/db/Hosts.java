package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "host" rows.
 */
public class Hosts {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("host", id);
    }

    public static String getId(Uri uri) {
        return VenusContract.getId(uri);
    }
}
