package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "beg" rows.
 */
public class Begs {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("beg", id);
    }
}
