/*
 * Describes the local "beg" table, which keeps per topic a value, an icon and a time for each of
 * three column groups, and maps content URIs to queries on it. getUriMatchers pairs "beg" with
 * code 1 and "beg/<number>" with code 2. buildQuery turns those codes into a QueryBuilder over the
 * whole table or over one _id, and buildUri goes the other way, from a code to a URI. getInstance
 * creates one shared instance on first use.
 */
package com.zenvivel.venus.ui.channelv2.table;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.db.message.VenusTable;

public class BegTable extends VenusTable {

    /**
     * Created by the first getInstance call and returned on every later one.
     */
    private static BegTable instance = null;

    private static final String TABLE_NAME = "beg";

    /**
     * Base of every URI this table builds; codes 1 and 2 both start from it.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            BASE_URI, TABLE_NAME);

    /**
     * 单例模式，获取表实例
     *
     * @return 表实例
     */
    public static BegTable getInstance() {
        if (instance == null) {
            instance = new BegTable();
        }
        return instance;
    }

    /**
     * 获取表名
     *
     * @return 表名
     */
    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * 获取建表语句
     *
     * @return 返回建表语句
     */
    @Override
    public String getCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        // Every data column is TEXT NOT NULL, so an insert that leaves any of them out fails. With
        // ON CONFLICT REPLACE, SQLite deletes an existing row that has the same topic_id before
        // inserting, so each topic keeps at most one row, and the new row gets a new _id unless
        // one is supplied.
        sb.append("CREATE TABLE ")
                .append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(Columns.topic_id).append(" TEXT NOT NULL,")
                .append(Columns.favorite).append(" TEXT NOT NULL,")
                .append(Columns.favoriteicon).append(" TEXT NOT NULL,")
                .append(Columns.favoritetime).append(" TEXT NOT NULL,")
                .append(Columns.gift).append(" TEXT NOT NULL,")
                .append(Columns.gifticon).append(" TEXT NOT NULL,")
                .append(Columns.gifttime).append(" TEXT NOT NULL,")
                .append(Columns.salute).append(" TEXT NOT NULL,")
                .append(Columns.saluteicon).append(" TEXT NOT NULL,")
                .append(Columns.salutetime).append(" TEXT NOT NULL,")
                .append("UNIQUE (").append(Columns.topic_id)
                .append(") ON CONFLICT REPLACE)");
        return sb.toString();
    }

    /**
     * 获取指定查询方式的表名
     *
     * @param code 查询的标识
     * @return 返回要查询的表名
     */
    @Override
    public String getTableNameFor(int code) {
        // Both route codes and any unknown code read the plain table, since this table has no join
        // form.
        switch (code) {
            case 1:
            case 2:
            default:
                return TABLE_NAME;
        }
    }

    /**
     * 获取UriMatcher
     *
     * @return 返回UriMatcher
     */
    @Override
    public UriRoute[] getUriMatchers() {
        // The codes here must match the cases in buildQuery, which throws for any other code; the
        // "#" segment holds the numeric row id.
        return new UriRoute[]{
                new UriRoute(TABLE_NAME, 1),
                new UriRoute(TABLE_NAME + "/#", 2)
        };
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
        // An unknown code gives null rather than throwing, so callers must check the result. For
        // example, code 2 with id 7 gives CONTENT_URI with "/7" appended.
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

    /**
     * 当Uri所指向的数据有变化时的回调
     *
     * @param context Context实例
     * @param uri     发生变化的Uri
     * @param code    查询方式的标识
     */
    @Override
    public void onUriChanged(Context context, Uri uri, int code) {
        // The code argument is not used; the changed URI is passed on as it is.
        notifyChange(context, uri, false);
    }

    /**
     * 根据Uri构造数据库操作单元
     *
     * @param uri       数据Uri
     * @param matchCode UriMatcher所匹配的code
     * @return 返回QueryBuilder
     */
    @Override
    public QueryBuilder buildQuery(Uri uri, int matchCode) {
        QueryBuilder qb = new QueryBuilder();
        QueryBuilder query;
        // Code 2 filters on _id, not on topic_id, using the last path segment read as a number:
        // for "beg/7" the query gets "_id=?" bound to "7".
        switch (matchCode) {
            case 1:
                query = qb.setTable(getTableNameFor(matchCode));
                break;
            case 2:
                query = qb.setTable(getTableNameFor(matchCode))
                        .where(Columns._ID + "=?", String.valueOf(ContentUris.parseId(uri)));
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + matchCode);
        }
        return query;
    }

    /**
     * Column name constants shared by the create statement and by callers that build selections or
     * content values.
     */
    public static final class Columns {
        public static final String _ID = "_id";

        public static final String topic_id = "topic_id";

        public static final String favorite = "favorite";

        public static final String favoriteicon = "favoriteicon";

        public static final String favoritetime = "favoritetime";

        public static final String gift = "gift";

        public static final String gifticon = "gifticon";

        public static final String gifttime = "gifttime";

        public static final String salute = "salute";

        public static final String saluteicon = "saluteicon";

        public static final String salutetime = "salutetime";
    }


}
