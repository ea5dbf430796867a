package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "voice" rows.
 */
public class Voices {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("voice", id);
    }

    public static String getId(Uri uri) {
        return VenusContract.getId(uri);
    }
}
