package com.zenvivel.venus.ui.channelv2.db;

import android.net.Uri;

/**
 * Uris of DataProvider (authority com.zenvivel.venus). Deleting RESET_URI itself drops and
 * recreates its database.
 */
public class VenusContract {

    public static final Uri BASE_URI = Uri.parse("content://com.zenvivel.venus");

    public static final Uri RESET_URI = Uri.withAppendedPath(BASE_URI, "reset");

    /**
     * The key is the row's own id column (account_id, topic_id ...), as the last path segment.
     */
    static Uri buildUri(String path, String id) {
        return BASE_URI.buildUpon().appendPath(path).appendPath(id).build();
    }

    static String getId(Uri uri) {
        return uri.getLastPathSegment();
    }
}
