package com.zenvivel.venus.db.message;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

/**
 * Subscribed channels with new topics, one row per thread. Code 1 is the table, 2 one row by _id,
 * 3 the left join with avatar on targetid and avatartype.
 */
public class FmNewTopicTable extends VenusTable {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "fmnewtopic");

    private static FmNewTopicTable instance = null;

    public static FmNewTopicTable getInstance() {
        if (instance == null) {
            instance = new FmNewTopicTable();
        }
        return instance;
    }

    public static String getTableName() {
        return "fmnewtopic";
    }

    public static String qualify(String column) {
        return getTableName() + "." + column;
    }

    public static String[] getProjection(int code) {
        switch (code) {
            case 1:
            case 2:
                return new String[] {
                    "*"
                };
            case 3:
                return new String[] {
                        qualify(BaseColumns._ID) + " as _id", qualify(COL_THREAD), qualify(COL_FMID),
                        qualify(COL_TARGET_ID), qualify(COL_AVATARTYPE), qualify(COL_AVATARICON),
                        qualify(COL_UNREAD), qualify(COL_FMNUM), qualify(COL_FMTITLE),
                        qualify(COL_TOPICNAME), qualify(COL_TIMESTAMP),
                        AvatarTable.qualify("nickname"), AvatarTable.qualify("v")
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
                + COL_FMID + " INTEGER,"
                + COL_TARGET_ID + " INTEGER,"
                + COL_AVATARTYPE + " INTEGER,"
                + COL_AVATARICON + " TEXT,"
                + COL_UNREAD + " INTEGER DEFAULT 0,"
                + COL_FMNUM + " TEXT,"
                + COL_FMTITLE + " TEXT,"
                + COL_TOPICNAME + " TEXT,"
                + COL_TIMESTAMP + " INTEGER,"
                + "UNIQUE (" + COL_THREAD + ") ON CONFLICT REPLACE)";
    }

    @Override
    public String getTableNameFor(int code) {
        switch (code) {
            case 3:
                return String.format("%s left join %s on %s.%s = %s.%s and %s.%s = %s.%s",
                        getTableName(), AvatarTable.getTableName(), getTableName(), COL_TARGET_ID,
                        AvatarTable.getTableName(), AvatarTable.COL_TARGET_ID, getTableName(),
                        COL_AVATARTYPE, AvatarTable.getTableName(), AvatarTable.COL_TYPE);
            default:
                return getTableName();
        }
    }

    @Override
    public UriRoute[] getUriMatchers() {
        return new UriRoute[] {
                new UriRoute("fmnewtopic", 1),
                new UriRoute("fmnewtopic/#", 2),
                new UriRoute("fmnewtopic/avatar", 3),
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

    /**
     * The join uri is notified too, so the channel list loader refreshes after plain writes.
     */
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

    public void clearUnread(Context context, String thread) {
        ContentValues values = new ContentValues();
        values.put(COL_UNREAD, 0);
        context.getContentResolver().update(buildUri(1, 0), values, COL_THREAD + "=?",
                new String[] {
                    thread
                });
    }

    public void deleteByFmid(Context context, int fmid) {
        context.getContentResolver().delete(buildUri(1, 0), COL_FMID + "=?", new String[] {
            String.valueOf(fmid)
        });
    }

    private static final String COL_THREAD = "thread";
    private static final String COL_FMID = "fmid";
    private static final String COL_TARGET_ID = "targetid";
    private static final String COL_AVATARTYPE = "avatartype";
    private static final String COL_AVATARICON = "avataricon";
    private static final String COL_UNREAD = "unread";
    private static final String COL_FMNUM = "fmnum";
    private static final String COL_FMTITLE = "fmtitle";
    private static final String COL_TOPICNAME = "topicname";
    private static final String COL_TIMESTAMP = "timestamp";
}
