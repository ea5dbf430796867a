/*
 * Describes the "topic" table, with one row per topic_id holding channel data, counters, flags and
 * times, and maps content URIs to queries on it. Code 1 reads the whole table, code 2 one row by
 * _id, and code 3, "topic/user", reads topics left-joined to the user table on account_id.
 * getTableNameFor gives the FROM text for each code, and buildQuery wraps it in a QueryBuilder
 * with a filter only for code 2. getInstance shares one lazily created instance.
 */
package com.zenvivel.venus.ui.channelv2.table;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.db.message.VenusTable;

public class TopicTable extends VenusTable {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static TopicTable instance = null;

    private static final String TABLE_NAME = "topic";

    /**
     * Base for the three URI forms; code 3 appends "user" to it.
     */
    public static final Uri CONTENT_URI = Uri.withAppendedPath(BASE_URI,
            TABLE_NAME);

    /**
     * 单例模式，获取表实例
     *
     * @return 表实例
     */
    public static TopicTable getInstance() {
        if (instance == null) {
            instance = new TopicTable();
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
        // Several columns default to 0 (channel_id, myrole, listened_num, hot_points,
        // downloaded_size, isfavorite), so an insert may leave them out. voice_size,
        // update_timestamp, background and the text columns without defaults are NOT NULL, so an
        // insert that omits any of them fails. istopped has a default but may be set to null. ON
        // CONFLICT REPLACE on topic_id means storing a topic again deletes its old row and inserts
        // a new one, so any value not supplied falls back to its default instead of keeping the
        // old value.
        sb.append("CREATE TABLE ").append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(Columns.topic_id).append(" TEXT NOT NULL,")
                .append(Columns.channel_icon).append(" TEXT NOT NULL,")
                .append(Columns.account_id).append(" TEXT NOT NULL,")
                .append(Columns.channel_id).append(" TEXT NOT NULL DEFAULT 0,")
                .append(Columns.topic_title).append(" TEXT NOT NULL,")
                .append(Columns.myrole).append(" INTEGER NOT NULL DEFAULT 0,")
                .append(Columns.channel_title).append(" TEXT NOT NULL,")
                .append(Columns.label).append(" TEXT NOT NULL,")
                .append(Columns.published_time).append(" TEXT NOT NULL,")
                .append(Columns.listened_num)
                .append(" INTEGER NOT NULL DEFAULT 0,")
                .append(Columns.hot_points)
                .append(" INTEGER NOT NULL DEFAULT 0,")
                .append(Columns.istopped).append(" INTEGER DEFAULT 0,")
                .append(Columns.downloaded_size)
                .append(" INTEGER NOT NULL DEFAULT 0,")
                .append(Columns.voice_size).append(" INTEGER NOT NULL,")
                .append(Columns.update_timestamp).append(" TEXT NOT NULL,")
                .append(Columns.background).append(" TEXT NOT NULL,")
                .append(Columns.isfavorite)
                .append(" INTEGER NOT NULL DEFAULT 0,")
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
        String tableName;
        // Codes 1, 2 and unknown codes read the plain table; only code 3 reads the join.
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
     * Gives "topic left join user on topic.account_id = user.account_id". Topics whose account has
     * no user row are still returned, with null user columns. Both tables define _id and
     * account_id, so selections and projections naming them must prefix them with their table
     * name.
     */
    private String buildJoinClause() {
        return String.format("%s left join %s on %s.%s = %s.%s", TABLE_NAME,
                UserTable.getTableName(), TABLE_NAME, Columns.account_id,
                UserTable.getTableName(), UserTable.Columns.account_id);
    }

    /**
     * 获取UriMatcher
     *
     * @return 返回UriMatcher
     */
    @Override
    public UriRoute[] getUriMatchers() {
        // Codes must match buildQuery's cases; the "#" route takes a numeric row id, and "user" is
        // a literal segment without an id.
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
        // Returns null for unknown codes. Code 2 with id 4 gives CONTENT_URI plus "/4"; code 3
        // ignores id.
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
            // Looks up by the table's _id, not by topic_id; the number parsed from the URI is
            // bound as a "?" argument.
            case 2:
                query = qb.setTable(getTableNameFor(matchCode)).where(
                        Columns._ID + "=?",
                        String.valueOf(ContentUris.parseId(uri)));
                break;
            // The whole join is returned; narrowing to one topic is left to the caller's
            // selection.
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
     * Column name constants used by the create statement, the join text and callers' selections.
     */
    public static final class Columns {
        public static final String _ID = "_id";

        // 主题ID
        public static final String topic_id = "topic_id";

        // 频道icon
        public static final String channel_icon = "channel_icon";

        /**
         * Join key to UserTable.Columns.account_id for code 3 reads.
         */
        public static final String account_id = "account_id";

        // 频道ID
        public static final String channel_id = "channel_id";

        // 主题标题
        public static final String topic_title = "topic_title";

        /**
         * INTEGER NOT NULL, 0 when not supplied.
         */
        public static final String myrole = "myrole";

        // 频道标题
        public static final String channel_title = "channel_title";

        // 标签
        public static final String label = "label";

        // 发布时间
        public static final String published_time = "published_time";

        // 收听量
        public static final String listened_num = "listened_num";

        // 热点计算的点数
        public static final String hot_points = "hot_points";

        /**
         * Nullable INTEGER defaulting to 0, the one counter-like column without NOT NULL.
         */
        public static final String istopped = "istopped";

        // 下载量
        public static final String downloaded_size = "downloaded_size";

        // 总语音量
        public static final String voice_size = "voice_size";

        // 更新时间戳
        public static final String update_timestamp = "update_timestamp";

        // 背景
        public static final String background = "background";

        // 是否收藏
        public static final String isfavorite = "isfavorite";
    }

}
