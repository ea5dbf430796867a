package com.zenvivel.venus.db.message;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

/**
 * The synced friend list, one row per (targetid, type). Code 1 is the table, 2 one row by _id,
 * 3 the left join with avatar on targetid and type (names, pinyin for the A-Z index).
 */
public class FriendTable extends VenusTable {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "friend");

    private static FriendTable instance = null;

    public static FriendTable getInstance() {
        if (instance == null) {
            instance = new FriendTable();
        }
        return instance;
    }

    public static String getTableName() {
        return "friend";
    }

    public static String qualify(String column) {
        return getTableName() + "." + column;
    }

    /**
     * Code 3 keeps avatar.py at column 9, where FriendsListActivity's AlphabetIndexer reads it.
     */
    public static String[] getProjection(int code) {
        switch (code) {
            case 1:
            case 2:
                return new String[] {
                    "*"
                };
            case 3:
                return new String[] {
                        qualify(BaseColumns._ID) + " as _id", qualify(COL_THREAD),
                        qualify(COL_THREAD_TYPE), qualify(COL_TYPE), qualify(COL_TARGET_ID),
                        AvatarTable.qualify("nickname"), AvatarTable.qualify("v"),
                        AvatarTable.qualify("flag"), AvatarTable.qualify("pinyin"),
                        AvatarTable.qualify("py"), AvatarTable.qualify("faceid"),
                        AvatarTable.qualify("vcolor"), AvatarTable.qualify("viptypeid")
                };
            default:
                return null;
        }
    }

    @Override
    public String getCreateTableSql() {
        return "CREATE TABLE " + getTableName() + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_THREAD + " TEXT,"
                + COL_THREAD_TYPE + " INTEGER,"
                + COL_TYPE + " INTEGER,"
                + COL_TARGET_ID + " INTEGER,"
                + "UNIQUE (" + COL_TARGET_ID + "," + COL_TYPE + ") ON CONFLICT REPLACE)";
    }

    @Override
    public String getTableNameFor(int code) {
        switch (code) {
            case 3:
                return String.format("%s left join %s on %s.%s = %s.%s and %s.%s = %s.%s",
                        getTableName(), AvatarTable.getTableName(), getTableName(), COL_TARGET_ID,
                        AvatarTable.getTableName(), AvatarTable.COL_TARGET_ID, getTableName(),
                        COL_TYPE, AvatarTable.getTableName(), AvatarTable.COL_TYPE);
            default:
                return getTableName();
        }
    }

    @Override
    public UriRoute[] getUriMatchers() {
        return new UriRoute[] {
                new UriRoute("friend", 1),
                new UriRoute("friend/#", 2),
                new UriRoute("friend/avatar", 3),
        };
    }

    @Override
    public Uri buildUri(int code, int id) {
        switch (code) {
            case 1:
                return CONTENT_URI;
            case 2:
                return ContentUris.withAppendedId(CONTENT_URI, id);
            case 3:
                return Uri.withAppendedPath(CONTENT_URI, "avatar");
            default:
                return null;
        }
    }

    @Override
    public void onUriChanged(Context context, Uri uri, int code) {
        notifyChange(context, uri, false);
        notifyChange(context, buildUri(3, 0), false);
    }

    @Override
    public QueryBuilder buildQuery(Uri u, int code) {
        QueryBuilder q = new QueryBuilder();
        switch (code) {
            case 1:
            case 3:
                return q.setTable(getTableNameFor(code));
            case 2:
                return q.setTable(getTableNameFor(code)).where(BaseColumns._ID + "=?",
                        String.valueOf(ContentUris.parseId(u)));
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + code);
        }
    }

    private static final String COL_THREAD = "thread";
    private static final String COL_THREAD_TYPE = "threadtype";
    private static final String COL_TYPE = "type";
    private static final String COL_TARGET_ID = "targetid";
}
