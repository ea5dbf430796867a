package com.zenvivel.venus.db.message;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

/**
 * Members of each group chat, one row per (groupid, accountid). Code 1 is the table, 2 one row by _id.
 */
public class GroupMemberTable extends VenusTable {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "groupmember");

    private static GroupMemberTable instance = null;

    public static GroupMemberTable getInstance() {
        if (instance == null) {
            instance = new GroupMemberTable();
        }
        return instance;
    }

    @Override
    public String getCreateTableSql() {
        return "CREATE TABLE groupmember ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "groupid INTEGER NOT NULL,accountid INTEGER NOT NULL,UNIQUE (groupid,accountid) ON CONFLICT REPLACE)";
    }

    @Override
    public String getTableNameFor(int code) {
        return "groupmember";
    }

    @Override
    public UriRoute[] getUriMatchers() {
        return new UriRoute[] {
                new UriRoute("groupmember", 1),
                new UriRoute("groupmember/#", 2),
        };
    }

    @Override
    public Uri buildUri(int code, int id) {
        switch (code) {
            case 1:
                return CONTENT_URI;
            case 2:
                return ContentUris.withAppendedId(CONTENT_URI, id);
            default:
                return null;
        }
    }

    @Override
    public void onUriChanged(Context context, Uri uri, int code) {
        notifyChange(context, uri, false);
    }

    @Override
    public QueryBuilder buildQuery(Uri u, int code) {
        QueryBuilder q = new QueryBuilder();
        switch (code) {
            case 1:
                return q.setTable(getTableNameFor(code));
            case 2:
                return q.setTable(getTableNameFor(code)).where(BaseColumns._ID + "=?",
                        String.valueOf(ContentUris.parseId(u)));
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + code);
        }
    }
}
