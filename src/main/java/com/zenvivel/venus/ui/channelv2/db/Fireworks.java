package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "firework" rows.
 */
public class Fireworks {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("firework", id);
    }
}
