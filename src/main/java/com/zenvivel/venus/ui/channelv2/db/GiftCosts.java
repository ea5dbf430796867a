package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider's "giftcost" rows.
 */
public class GiftCosts {

    public static Uri buildUri(String id) {
        return VenusContract.buildUri("giftcost", id);
    }
}
