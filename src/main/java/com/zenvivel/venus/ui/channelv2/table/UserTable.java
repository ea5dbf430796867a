/*
 * Describes the "user" table, which holds one row per account_id, and maps content URIs to queries
 * on it. Code 1 reads the whole table and code 2 one row by _id; there is no join form here. The
 * topic, firework, present and voice tables build their left-join text from getTableName and
 * Columns.account_id, so renaming either changes their joined reads too. getInstance shares one
 * lazily created instance.
 */
package com.zenvivel.venus.ui.channelv2.table;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.db.message.VenusTable;

public class UserTable extends VenusTable {

    /**
     * Created by the first getInstance call and returned afterwards.
     */
    private static UserTable instance = null;

    private static final String TABLE_NAME = "user";

    /**
     * Base URI; code 2 URIs append the numeric row id to it.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            BASE_URI, TABLE_NAME);

    /**
     * 单例模式，获取用户表实例
     *
     * @return 表实例
     */
    public static UserTable getInstance() {
        if (instance == null) {
            instance = new UserTable();
        }
        return instance;
    }

    /**
     * 获取建表语句
     *
     * @return 返回建表语句
     */
    @Override
    public String getCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        // account_id is unique with ON CONFLICT REPLACE, so saving a known account deletes its old
        // row and inserts the new one with a new _id. vip_type_id and kind are NOT NULL without
        // defaults and must be supplied; fans_num defaults to 0, and face, vip_type_detail and
        // rank may be null.
        sb.append("CREATE TABLE ")
                .append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(Columns.account_id).append(" TEXT NOT NULL,")
                .append(Columns.photo).append(" TEXT NOT NULL,")
                .append(Columns.nickname).append(" TEXT NOT NULL,")
                .append(Columns.face).append(" TEXT,")
                .append(Columns.vip_type_id).
                append(" INTEGER NOT NULL,")
                .append(Columns.vip_type_detail).append(" INTEGER,")
                .append(Columns.kind).append(" INTEGER NOT NULL,")
                .append(Columns.rank).append(" TEXT,")
                .append(Columns.fans_num).append(" INTEGER NOT NULL DEFAULT 0,")
                .append("UNIQUE (").append(Columns.account_id)
                .append(") ON CONFLICT REPLACE)");
        return sb.toString();
    }

    /**
     * 获取表名
     *
     * @return 表名
     */
    public static String getTableName() {
        // Returns a literal that equals TABLE_NAME; the other tables' join text depends on this
        // value, so it must stay in step with TABLE_NAME.
        return "user";
    }

    /**
     * 获取指定查询方式的表名
     *
     * @param code 查询的标识
     * @return 返回要查询的表名
     */
    @Override
    public String getTableNameFor(int code) {
        // Every code, known or not, reads the plain table.
        return TABLE_NAME;
    }

    /**
     * 获取UriMatcher
     *
     * @return 返回UriMatcher
     */
    @Override
    public UriRoute[] getUriMatchers() {
        // Two routes; any code other than 1 or 2 makes buildQuery throw.
        return new UriRoute[]{new UriRoute(TABLE_NAME, 1),
                new UriRoute(TABLE_NAME + "/#", 2),};
    }

    /**
     * 获得Uri的实例
     *
     * @param code 查询方式
     * @param id   记录id
     * @return 返回uri
     */
    @Override
    public Uri buildUri(int code, int id) {
        Uri uri;
        // Unknown codes give null. Code 2 with id 8 gives CONTENT_URI plus "/8".
        switch (code) {
            case 1:
                uri = CONTENT_URI;
                break;
            case 2:
                uri = ContentUris.withAppendedId(CONTENT_URI, id);
                break;
            default:
                uri = null;
                break;
        }
        return uri;
    }

    @Override
    public QueryBuilder buildQuery(Uri uri, int matchCode) {
        QueryBuilder qb = new QueryBuilder();
        QueryBuilder query;
        switch (matchCode) {
            case 1:
                query = qb.setTable(getTableNameFor(matchCode));
                break;
            // Filters on _id parsed from the URI's last segment, not on account_id; a lookup by
            // account needs code 1 with a selection.
            case 2:
                query = qb.setTable(getTableNameFor(matchCode)).where(
                        Columns._ID + "=?",
                        String.valueOf(ContentUris.parseId(uri)));
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri code: "
                        + matchCode);
        }
        return query;
    }

    /**
     * 当Uri所指向的数据有变化时的回调
     *
     * @param context Context实例
     * @param uri     发生变化的Uri
     * @param code    查询方式的标识
     */
    @Override
    public void onUriChanged(Context context, Uri uri, int code) {
        notifyChange(context, uri, false);
    }

    /**
     * Column name constants; account_id here is the right side of the other tables' joins.
     */
    public static final class Columns {
        public static final String _ID = "_id";

        public static final String account_id = "account_id";

        public static final String photo = "photo";

        public static final String nickname = "nickname";

        public static final String face = "face";

        public static final String vip_type_id = "vip_type_id";

        public static final String vip_type_detail = "vip_type_detail";

        public static final String kind = "kind";

        public static final String rank = "rank";

        public static final String fans_num = "fans_num";

        public Columns() {
        }
    }

}
