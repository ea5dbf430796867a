package com.zenvivel.venus.db.message;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

/**
 * Group chats the account is in, one row per groupid (the fields of the model's Group). Code 1 is the table, 2 one row by _id.
 */
public class GroupInfoTable extends VenusTable {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "groupinfo");

    private static GroupInfoTable instance = null;

    public static GroupInfoTable getInstance() {
        if (instance == null) {
            instance = new GroupInfoTable();
        }
        return instance;
    }

    @Override
    public String getCreateTableSql() {
        return "CREATE TABLE groupinfo ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "groupid INTEGER NOT NULL,type INTEGER,currentmembercount INTEGER,maxmembercount INTEGER,thread TEXT,UNIQUE (groupid) ON CONFLICT REPLACE)";
    }

    @Override
    public String getTableNameFor(int code) {
        return "groupinfo";
    }

    @Override
    public UriRoute[] getUriMatchers() {
        return new UriRoute[] {
                new UriRoute("groupinfo", 1),
                new UriRoute("groupinfo/#", 2),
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
