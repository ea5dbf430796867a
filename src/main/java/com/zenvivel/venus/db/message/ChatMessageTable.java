/*
 * Keeps chat messages in the chatmessage table, unique by msgid, and serves them through
 * VenusTable's URI codes. Code 100 is the whole table or a row path, 101 is one row by _id, and
 * 102 is a left join with the avatar table on account and avatar type. Instance helpers insert
 * messages, change send status, common status or text by _id, clear flags by thread, and delete by
 * id, thread or expiry. Status columns hold the ordinals of SendStatus and CommonStatus, and the
 * flag column marks the rows deleteExpired checks.
 */
package com.zenvivel.venus.db.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

public class ChatMessageTable extends VenusTable {
    /**
     * Every URI built below starts from this base, which extends BASE_URI with the segment
     * chatmessage.
     */
    public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath("chatmessage").build();

    private static ChatMessageTable instance;

    /**
     * Values for the flag column: deleteExpired only looks at rows set to FLAG_PENDING, and
     * resetFlags puts a thread back to FLAG_NONE.
     */
    public static int FLAG_NONE = 0;
    public static int FLAG_PENDING = 1;

    public static ChatMessageTable getInstance() {
        if (instance == null) {
            instance = new ChatMessageTable();
        }
        return instance;
    }

    /**
     * Chat columns are qualified with chatmessage because both tables have _id and flag. Avatar
     * columns come back null when the left join finds no avatar row. The projection only works
     * against the join URI of code 102.
     */
    public static String[] getProjection() {
        return new String[] {
                "chatmessage._id", "chatmessage.accountid", "chatmessage.thread",
                "chatmessage.message", "chatmessage.text", "chatmessage._timestamp",
                "chatmessage.atid", "chatmessage.contenttype", "chatmessage.avatartype",
                "chatmessage.threadtype",
                "chatmessage.subtype", "chatmessage.send_status", "chatmessage.voice_time",
                "chatmessage.smst", "chatmessage.msgid", "chatmessage.flag", "chatmessage.etime", "chatmessage.acceptime",
                "chatmessage.common_status",
                AvatarTable.getTableName() + ".nickname",
                AvatarTable.getTableName() + ".v", AvatarTable.getTableName() + ".vcolor",
                AvatarTable.getTableName() + ".faceid", AvatarTable.getTableName() + ".viptypeid"
        };
    }

    /**
     * Built once when the class loads; the COL_ constants it reads are compile-time constants, so
     * being declared further down does not leave them null here.
     */
    private static final String JOIN_CLAUSE = buildJoinClause();

    @Override
    public String getCreateTableSql() {
        // UNIQUE msgid with ON CONFLICT REPLACE turns an insert with a known msgid into a replace:
        // SQLite deletes the old row and inserts the new one, which gets a fresh _id. msgid,
        // accountid, avatartype, contenttype, thread, message and smst are NOT NULL and have no
        // default, so every insert must supply them.
        return "CREATE TABLE chatmessage ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_MSGID + " TEXT NOT NULL,"
                + COL_ACCOUNTID + " INTEGER NOT NULL,"
                + COL_AVATARTYPE + " INTEGER NOT NULL,"
                + COL_THREAD_TYPE + " INTEGER NOT NULL DEFAULT 0,"
                + COL_CONTENT_TYPE + " INTEGER NOT NULL,"
                + COL_SUBTYPE + " INTEGER NOT NULL DEFAULT 1,"
                + COL_THREAD + " TEXT NOT NULL,"
                + COL_MESSAGE + " TEXT NOT NULL,"
                + COL_MESSAGE_TEXT + " TEXT,"
                + COL_SMST + " TEXT NOT NULL,"
                + COL_ATID + " INTEGER,"
                + COL_SEND_STATUS + " INTEGER NOT NULL DEFAULT 0,"
                + COL_VOICE_TIME + " INTEGER NOT NULL DEFAULT 0,"
                + COL_TIMESTAMP + " TIMESTAMP,"
                + COL_FLAG+" INTEGER,"
                + COL_ETIME+" INTEGER,"
                + COL_ACCEPTIME+" INTEGER,"
                + COL_COMMON_STATUS+" INTEGER,"
                + "UNIQUE (" + COL_MSGID + ") ON CONFLICT REPLACE" + ")";
    }

    @Override
    public String getTableNameFor(int code) {
        // Only 102 reads from the join; every other code reads the plain table.
        switch (code) {
            case 100:
            case 101:
                return "chatmessage";
            case 102:
                return JOIN_CLAUSE;
            default:
                return "chatmessage";
        }
    }

    // 100: 全部, 101: 单条, 102: 与头像表联合查询
    @Override
    public UriRoute[] getUriMatchers() {
        // These codes must agree with getTableNameFor, buildUri and buildQuery.
        return new UriRoute[] {
                new UriRoute("chatmessage", 100),
                new UriRoute("chatmessage/#", 101),
                new UriRoute("chatmessage/avatar", 102),
        };
    }

    @Override
    public Uri buildUri(int code, int id) {
        // Unlike the other tables, an unknown code throws here. Code 100 with id 0 gives the base
        // URI, and with id 15 it gives chatmessage/15, the same URI as code 101.
        switch (code) {
            case 100:
                return id > 0 ? buildPathUri(String.valueOf(id)) : getBaseUri();
            case 101:
                return buildPathUri(String.valueOf(id));
            case 102:
                return getAvatarUri();
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + code);
        }
    }

    @Override
    public void onUriChanged(Context context, Uri uri, int code) {
        // The join URI is always notified, so views over chatmessage/avatar refresh. The second
        // call rebuilds a URI from the code with id 0: 100 gives the base URI, 101 gives
        // chatmessage/0 and 102 repeats the join URI. The uri argument itself is not used.
        notifyChange(context, buildUri(102, 0), false);
        notifyChange(context, buildUri(code, 0), false);
    }

    @Override
    public QueryBuilder buildQuery(Uri u, int code) {
        QueryBuilder q = new QueryBuilder();
        switch (code) {
            case 100:
                return q.setTable(getTableNameFor(code));
            case 101:
                // The row id is the path segment after chatmessage, taken by getIdFromUri.
                return q.setTable(getTableNameFor(code)).where(BaseColumns._ID + "=?",
                        getIdFromUri(u));
            case 102:
                return q.setTable(getTableNameFor(code));
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + code);
        }
    }

    private Uri getBaseUri() {
        return CONTENT_URI;
    }

    private Uri buildPathUri(String appedPath) {
        return CONTENT_URI.buildUpon().appendPath(appedPath).build();
    }

    private Uri getAvatarUri() {
        return CONTENT_URI.buildUpon().appendPath("avatar").build();
    }

    public Uri getNotifyUri() {
        // Same path as the base URI plus a notify=chatmessage_avatar query parameter;
        // insertMessageWithStatus inserts through it.
        return CONTENT_URI.buildUpon().appendQueryParameter("notify", "chatmessage_avatar").build();
    }

    public static String getIdFromUri(Uri uri) {
        // Returns the second path segment, for example 15 for a path chatmessage/15; a URI with
        // fewer than two segments throws IndexOutOfBoundsException.
        return uri.getPathSegments().get(1);
    }

    public static String buildJoinClause() {
        // Joins on accountid=targetid and avatartype=type, the same pair that AvatarTable.buildKey
        // combines into its key.
        return String.format("%s LEFT JOIN %s ON %s.%s=%s.%s and %s.%s=%s.%s",
                "chatmessage",
                AvatarTable.getTableName(), "chatmessage", COL_ACCOUNTID,
                AvatarTable.getTableName(), AvatarTable.COL_TARGET_ID,
                "chatmessage", COL_AVATARTYPE,
                AvatarTable.getTableName(), AvatarTable.COL_TYPE);
    }

    public static final String COL_MSGID = "msgid";

    public static final String COL_MESSAGE = "message";

    public static final String COL_MESSAGE_TEXT = "text";

    public static final String COL_ATID = "atid";

    public static final String COL_THREAD = "thread";

    public static final String COL_SUBTYPE = "subtype";

    public static final String COL_ACCOUNTID = "accountid";

    public static final String COL_AVATARTYPE = "avatartype";

    public static final String COL_CONTENT_TYPE = "contenttype";

    public static final String COL_SMST = "smst";

    public static final String COL_SEND_STATUS = "send_status";

    public static final String COL_VOICE_TIME = "voice_time";

    public static final String COL_THREAD_TYPE = "threadtype";
    public static final String COL_TIMESTAMP = "_timestamp";
    public static final String COL_FLAG="flag";
    public static final String COL_ETIME="etime";
    public static final String COL_ACCEPTIME="acceptime";
    public static final String COL_COMMON_STATUS="common_status";

    /**
     * The argument is matched against _id, not against the msgid column; the method returns the
     * number of rows deleted.
     */
    public int deleteById(Context context, int msgid) {
        return context.getContentResolver().delete(
                buildUri(100, 0),
                COL_ID + "=?", new String[] {
                    String.valueOf(msgid)
                });
    }


    /**
     * 根据_timetamp筛选查询消息，并且删除被漏掉的过期消息
     * @param context
     */
    public void deleteExpired(Context context) {
        // 查询所有flag=1的消息，按时间戳升序排列
        Cursor cursor=context.getContentResolver().query(ChatMessageTable.getInstance()
                .buildUri(100, 0), null, COL_FLAG+"=?", new String[]{String.valueOf(ChatMessageTable.FLAG_PENDING)},
                ChatMessageTable.COL_TIMESTAMP+" ASC");
        if (cursor.getCount()>0) {
            while (cursor.moveToNext()) {// 从数据库中查出已过期的消息并删除
                String msgid = cursor.getString(cursor.getColumnIndex(COL_MSGID));
                long endtime = cursor.getLong(cursor.getColumnIndex(COL_ETIME));
                // 消息到达时间
                long acceptTime = cursor.getLong(cursor.getColumnIndex(COL_ACCEPTIME));
                // etime is compared with the current time in whole seconds, and only a strictly
                // later time deletes. For example, at 5,000 ms the current second is 5, so a row
                // with etime 4 is deleted and one with etime 5 is kept.
                if (System.currentTimeMillis() / 1000 > endtime) {
                    // Deletes by msgid, which the schema keeps unique, so each expired row removes
                    // only itself.
                    context.getContentResolver().delete(buildUri(100, 0),
                            ChatMessageTable.COL_MSGID + "=?", new String[]{msgid});
                }
            }
        }
        cursor.close();
    }

    public void markSent(Context context,int id) {
        ContentValues values = new ContentValues();
        // send_status stores the enum ordinal, so SUCCESS is written as 1.
        values.put(COL_SEND_STATUS, SendStatus.SUCCESS.ordinal());
        context.getContentResolver().update(
                ChatMessageTable.getInstance().buildUri(100, 0),
                values,
                COL_ID + "=?", new String[] {
                        id+""
                });
    }

    public void deleteByThread(Context context,String thread, int threadtype) {
        // threadtype is matched against subtype, the column that insertMessage and
        // insertMessageWithStatus fill from their threadtype argument; the threadtype column
        // itself keeps its default 0.
        context.getContentResolver().delete(buildUri(100, 0),
                ChatMessageTable.COL_THREAD + "=? AND " + ChatMessageTable.COL_SUBTYPE
                        + "=?", new String[] {
                        thread, threadtype + ""
                });
    }

    public void insertMessage(Context context,String thread, int accountid, int avatartype,
            String message,
            int contenttype, String smst, String msgid, int threadtype, int atid,
            String msgContent, long timestamp) {

        // Builds a row already marked SUCCESS with common status DEFAULT. A repeated msgid
        // replaces the earlier row through the table's conflict rule.
        ContentValues values = new ContentValues();
        values.put(ChatMessageTable.COL_MSGID, msgid);
        values.put(ChatMessageTable.COL_THREAD, thread);
        values.put(ChatMessageTable.COL_ACCOUNTID, accountid);
        values.put(ChatMessageTable.COL_SUBTYPE, threadtype);
        values.put(ChatMessageTable.COL_MESSAGE_TEXT, msgContent);
        values.put(ChatMessageTable.COL_ATID, atid);
        values.put(ChatMessageTable.COL_AVATARTYPE, avatartype);
        values.put(ChatMessageTable.COL_MESSAGE, message);
        values.put(ChatMessageTable.COL_CONTENT_TYPE, contenttype);
        values.put(ChatMessageTable.COL_SMST, smst);
        // 没有时间戳时使用本地当前时间
        timestamp = timestamp > 0 ? timestamp : System.currentTimeMillis();
        values.put(ChatMessageTable.COL_TIMESTAMP, timestamp);
        values.put(ChatMessageTable.COL_SEND_STATUS, SendStatus.SUCCESS.ordinal());
        values.put(ChatMessageTable.COL_COMMON_STATUS, CommonStatus.DEFAULT.ordinal());
        context.getContentResolver().insert(ChatMessageTable.getInstance().buildUri(100, 0),
                values
                );

    }

    /**
     * 插入指定发送状态的消息,返回新记录的_id
     */
    public int insertMessageWithStatus(Context context,String thread, int accountid, int avatartype,
            String message,
            int contenttype, String msgid, int threadtype, int atid,
            String msgContent, int time, SendStatus status, long timestamp) {

        ContentValues values = new ContentValues();
        values.put(ChatMessageTable.COL_MSGID, msgid);
        values.put(ChatMessageTable.COL_THREAD, thread);
        values.put(ChatMessageTable.COL_ACCOUNTID, accountid);
        values.put(ChatMessageTable.COL_SUBTYPE, threadtype);
        values.put(ChatMessageTable.COL_MESSAGE_TEXT, msgContent);
        values.put(ChatMessageTable.COL_ATID, atid);
        values.put(ChatMessageTable.COL_AVATARTYPE, avatartype);
        values.put(ChatMessageTable.COL_MESSAGE, message);
        values.put(ChatMessageTable.COL_CONTENT_TYPE, contenttype);
        // smst is NOT NULL in the schema, so an empty string fills it here.
        values.put(ChatMessageTable.COL_SMST, "");
        values.put(ChatMessageTable.COL_SEND_STATUS, status.ordinal());

        // 没有时间戳时使用本地当前时间
        timestamp = timestamp > 0 ? timestamp : System.currentTimeMillis();
        values.put(ChatMessageTable.COL_TIMESTAMP, timestamp);

        // The provider's returned URI must carry the new _id as its second path segment, which
        // getIdFromUri reads and Integer.valueOf parses; a non-numeric segment throws
        // NumberFormatException.
        Uri uri = context
                .getContentResolver().insert(getInstance().getNotifyUri(), values);
        return Integer.valueOf(getIdFromUri(uri));
    }

    private static final String COL_ID = "_id";

    public void updateText(Context context,int id, String text) {
        ContentValues values = new ContentValues();
        // Writes the message column, not the text column.
        values.put(COL_MESSAGE, text);
        context.getContentResolver().update(
                buildUri(100, 0),
                values,COL_ID + "=?",
                new String[]{id + ""});
    }

    public void updateStatusAndText(Context context, int id, int commonStatus, String text) {
        ContentValues values = new ContentValues();
        // common_status holds a CommonStatus ordinal, for example 1 for IGNORE.
        values.put(COL_COMMON_STATUS, commonStatus);
        values.put(COL_MESSAGE, text);
        context.getContentResolver().update(
                buildUri(100, 0),
                values, COL_ID + "=?", new String[]{id + ""});
    }


    public void resetFlags(Context context,String thread) {
        ContentValues values = new ContentValues();
        // Clears the flag on every message of the thread, which takes those messages out of
        // deleteExpired's scan.
        values.put(ChatMessageTable.COL_FLAG, ChatMessageTable.FLAG_NONE);
        context.getContentResolver().update(getInstance().buildUri(100, 0),
                values, ChatMessageTable.COL_THREAD
                        + "=?", new String[] {
                        thread
                });
    }

    public Cursor queryByThread(Context context,String thread) {
        // Reads through the join URI, keeps only subtype 607 or 1, and returns rows oldest first;
        // the caller owns the returned cursor and must close it.
        return context
                .getContentResolver().query(
                        buildUri(102, 0),
                        getProjection(),
                        "chatmessage." + ChatMessageTable.COL_THREAD + "=? AND "
                                + "chatmessage." + ChatMessageTable.COL_SUBTYPE
                                + " IN (?,?) ",
                        new String[] {
                                thread,
                                String.valueOf(607),
                                String.valueOf(1)
                        }, "chatmessage." + ChatMessageTable.COL_TIMESTAMP
                                + " ASC"
                );
    }
}
