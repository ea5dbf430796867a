/*
 * Describes the "firework" table and maps its content URIs to queries. Besides the whole table
 * (code 1) and one row by _id (code 2), code 3, "firework/user", reads firework rows left-joined
 * to the user table on account_id, so each row carries that account's user columns when a user row
 * exists. getUriMatchers, buildUri and buildQuery must agree on these three codes, and
 * getTableNameFor supplies the FROM text for each of them.
 */
package com.zenvivel.venus.ui.channelv2.table;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.db.message.VenusTable;

public class FireworkTable extends VenusTable {

    /**
     * Created lazily by getInstance and shared afterwards.
     */
    private static FireworkTable instance = null;

    private static final String TABLE_NAME = "firework";

    /**
     * Base for all three URI forms; code 3 appends the literal "user" segment to it.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            BASE_URI, TABLE_NAME);

    /**
     * 单例模式，获取表实例
     *
     * @return 表实例
     */
    public static FireworkTable getInstance() {
        if (instance == null) {
            instance = new FireworkTable();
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
        // Rows are unique by firework_id with ON CONFLICT REPLACE, so storing the same firework
        // again replaces the older row. type and color_type are INTEGER NOT NULL, while msg and
        // return_msg may be null.
        sb.append("CREATE TABLE ").append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(Columns.firework_id).append(" TEXT NOT NULL,")
                .append(Columns.topic_id).append(" TEXT NOT NULL,")
                .append(Columns.account_id).append(" TEXT NOT NULL,")
                .append(Columns.type).append(" INTEGER NOT NULL,")
                .append(Columns.color_type).append(" INTEGER NOT NULL,")
                .append(Columns.msg).append(" TEXT,")
                .append(Columns.return_msg).append(" TEXT,")
                .append("UNIQUE (").append(Columns.firework_id)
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
        String tableName;
        switch (code) {
            case 1:
            case 2:
                tableName = TABLE_NAME;
                break;
            case 3:
                // Gives "firework left join user on firework.account_id = user.account_id". A left
                // join keeps fireworks whose account has no user row, with the user columns null.
                // Both tables have _id and account_id, so a selection naming either must prefix it
                // with its table name.
                tableName = String.format("%s left join %s on %s.%s = %s.%s",
                        TABLE_NAME,
                        UserTable.getTableName(),
                        TABLE_NAME,
                        Columns.account_id,
                        UserTable.getTableName(),
                        UserTable.Columns.account_id);
                break;
            // Unknown codes fall back to the plain table, unlike buildQuery, which throws for
            // them.
            default:
                tableName = TABLE_NAME;
                break;
        }
        return tableName;
    }

    /**
     * 获取UriMatcher
     *
     * @return 返回UriMatcher
     */
    @Override
    public UriRoute[] getUriMatchers() {
        // The "user" route has no id segment; the literal path alone selects the joined read.
        return new UriRoute[]{
                new UriRoute(TABLE_NAME, 1),
                new UriRoute(TABLE_NAME + "/#", 2),
                new UriRoute(TABLE_NAME + "/user", 3)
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
        // Unknown codes give null. Code 2 with id 5 gives CONTENT_URI plus "/5", and buildQuery
        // reads that 5 back with ContentUris.parseId.
        switch (code) {
            case 1:
                uri = CONTENT_URI;
                break;
            case 2:
                uri = ContentUris.withAppendedId(CONTENT_URI, id);
                break;
            case 3:
                uri = Uri.withAppendedPath(CONTENT_URI, "user");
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
            // Filters on the row's _id, not on firework_id; the id is bound as a "?" argument and
            // not pasted into the SQL.
            case 2:
                query = qb.setTable(getTableNameFor(matchCode))
                        .where(Columns._ID + "=?",
                                String.valueOf(ContentUris.parseId(uri)));
                break;
            // No filter: the whole join is returned, and any narrowing comes from the selection
            // the caller passes.
            case 3:
                query = qb.setTable(getTableNameFor(matchCode));
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri code: "
                        + matchCode);
        }
        return query;
    }

    public static final class Columns {
        public static final String _ID = "_id";

        // 烟火id
        public static final String firework_id = "firework_id";

        public static final String topic_id = "topic_id";

        /**
         * Join key to UserTable.Columns.account_id for code 3 reads.
         */
        public static final String account_id = "account_id";

        public static final String type = "type";

        // 烟火颜色类型
        public static final String color_type = "color_type";

        // 烟火消息
        public static final String msg = "msg";

        public static final String return_msg = "return_msg";
    }


}
