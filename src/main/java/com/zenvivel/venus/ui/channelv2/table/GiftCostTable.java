/*
 * Describes the "giftcost" table, which holds one row per topic with cost, money_type, hot and
 * type values, and maps content URIs to queries on it. getUriMatchers pairs "giftcost" with code 1
 * and "giftcost/<number>" with code 2. buildQuery turns those codes into a QueryBuilder over the
 * whole table or over a single _id, and buildUri builds the matching URI from a code. getInstance
 * hands out one lazily created instance.
 */
package com.zenvivel.venus.ui.channelv2.table;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.db.message.VenusTable;

public class GiftCostTable extends VenusTable {

    /**
     * Set by the first getInstance call and reused afterwards.
     */
    private static GiftCostTable instance = null;

    private static final String TABLE_NAME = "giftcost";

    /**
     * Base URI; code 2 URIs are this with the numeric row id appended.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            BASE_URI, TABLE_NAME);

    /**
     * 单例模式，获取表实例
     *
     * @return 表实例
     */
    public static GiftCostTable getInstance() {
        if (instance == null) {
            instance = new GiftCostTable();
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
        // All five data columns are TEXT NOT NULL, including cost and hot, so numbers are stored
        // as text and an insert must supply each one. ON CONFLICT REPLACE on topic_id means a
        // second row for the same topic deletes the first, leaving at most one cost row per topic.
        sb.append("CREATE TABLE ").append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(Columns.topic_id).append(" TEXT NOT NULL,")
                .append(Columns.cost).append(" TEXT NOT NULL,")
                .append(Columns.money_type).append(" TEXT NOT NULL,")
                .append(Columns.hot).append(" TEXT NOT NULL,")
                .append(Columns.type).append(" TEXT NOT NULL,")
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
        // There is no join form, so every code, known or not, reads the plain table.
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
        // Codes 1 and 2 here are the only ones buildQuery accepts; any other code makes it throw.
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
        // Returns null for any code other than 1 or 2; for example, code 2 with id 3 gives
        // CONTENT_URI followed by "/3".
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
        switch (matchCode) {
            case 1:
                query = qb.setTable(getTableNameFor(matchCode));
                break;
            // Looks up one row by _id parsed from the URI's last segment, not by topic_id, so a
            // caller that has only a topic needs code 1 with its own selection.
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
     * Column name constants used in the create statement and by callers building selections and
     * values.
     */
    public static final class Columns {
        public static final String _ID = "_id";

        public static final String topic_id = "topic_id";

        public static final String cost = "cost";

        public static final String money_type = "money_type";

        public static final String hot = "hot";

        public static final String type = "type";

    }


}
