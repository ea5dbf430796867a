/*
 * Describes the "present" table, which holds rows with a topic, an account, a time, a message and
 * a total, and maps content URIs to queries on it. Code 1 reads the whole table, code 2 one row by
 * _id, and code 3, "present/user", reads present rows left-joined to the user table on account_id.
 * getUriMatchers, buildUri and buildQuery must agree on these codes, and getTableNameFor picks the
 * FROM text for each.
 */
package com.zenvivel.venus.ui.channelv2.table;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.db.message.VenusTable;

public class PresentTable extends VenusTable {

    /**
     * Created by the first getInstance call and shared afterwards.
     */
    private static PresentTable instance = null;

    private static final String TABLE_NAME = "present";

    /**
     * Base for the three URI forms; code 3 appends "user" to it.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(
            BASE_URI, TABLE_NAME);

    /**
     * 单例模式，获取表实例
     *
     * @return 表实例
     */
    public static PresentTable getInstance() {
        if (instance == null) {
            instance = new PresentTable();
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
        // The UNIQUE clause names _id, which is already the primary key, so rows are not merged by
        // topic or account: an insert replaces an existing row only when it supplies the same _id.
        // time, msg and total may be null.
        sb.append("CREATE TABLE ")
                .append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(Columns.topic_id).append(" TEXT NOT NULL,")
                .append(Columns.account_id).append(" TEXT NOT NULL,")
                .append(Columns.time).append(" TEXT,")
                .append(Columns.msg).append(" TEXT,")
                .append(Columns.total).append(" INTEGER,")
                .append("UNIQUE (").append(Columns._ID)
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
        // Codes 1, 2 and unknown codes read the plain table; only code 3 gets the join text.
        String tableName;
        switch (code) {
            case 1:
            case 2:
                tableName = TABLE_NAME;
                break;
            case 3:
                tableName = buildJoinClause();
                break;
            default:
                tableName = TABLE_NAME;
                break;
        }
        return tableName;
    }

    /**
     * Gives "present left join user on present.account_id = user.account_id". Presents whose
     * account has no user row still come back, with the user columns null. Both tables have _id
     * and account_id, so a selection naming either must prefix it with its table name.
     */
    private String buildJoinClause() {
        return String.format("%s left join %s on %s.%s = %s.%s",
                TABLE_NAME,
                UserTable.getTableName(),
                TABLE_NAME,
                Columns.account_id,
                UserTable.getTableName(),
                UserTable.Columns.account_id);
    }

    /**
     * 获取UriMatcher
     *
     * @return 返回UriMatcher
     */
    @Override
    public UriRoute[] getUriMatchers() {
        // The "user" route carries no id, so a joined read covers every present row unless the
        // caller's selection narrows it.
        return new UriRoute[]{new UriRoute(TABLE_NAME, 1),
                new UriRoute(TABLE_NAME + "/#", 2),
                new UriRoute(TABLE_NAME + "/user", 3)};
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
        // Unknown codes give null. Code 2 with id 9 gives CONTENT_URI plus "/9", which buildQuery
        // turns into "_id=?" bound to "9".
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
            case 2:
                query = qb.setTable(getTableNameFor(matchCode)).where(
                        Columns._ID + "=?",
                        String.valueOf(ContentUris.parseId(uri)));
                break;
            // No where clause is added; the whole join is returned.
            case 3:
                query = qb.setTable(getTableNameFor(matchCode));
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri code: "
                        + matchCode);
        }
        return query;
    }

    /**
     * Column name constants shared by the create statement, the join text and callers' selections.
     */
    public static final class Columns {
        public static final String _ID = "_id";

        public static final String time = "time";

        public static final String topic_id = "topic_id";

        public static final String account_id = "account_id";

        public static final String msg = "msg";

        /**
         * Nullable INTEGER in the create statement, unlike the TEXT columns above it.
         */
        public static final String total = "total";

    }


}
