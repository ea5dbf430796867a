package com.zenvivel.venus.db.message;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * The message list, one row per thread with the last message's digest and the unread count.
 * Code 1 is the table, 2 one row by _id, 3 the left join with avatar on targetid and avatartype.
 */
public class ConversationTable extends VenusTable {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "conversation");

    private static ConversationTable instance = null;

    public static ConversationTable getInstance() {
        if (instance == null) {
            instance = new ConversationTable();
        }
        return instance;
    }

    public static String getTableName() {
        return "conversation";
    }

    public static String qualifyColumn(String column) {
        return getTableName() + "." + column;
    }

    @Override
    public String getCreateTableSql() {
        return "CREATE TABLE " + getTableName() + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_THREAD + " TEXT NOT NULL,"
                + COL_MODE + " INTEGER,"
                + COL_TARGET_ID + " INTEGER,"
                + COL_AVATARTYPE + " INTEGER,"
                + COL_UNREAD + " INTEGER NOT NULL DEFAULT 0,"
                + COL_MSGID + " TEXT,"
                + COL_DIGEST + " TEXT,"
                + COL_DIGESTUSER + " TEXT,"
                + COL_TIMESTAMP + " INTEGER,"
                + COL_PRIORITY + " INTEGER NOT NULL DEFAULT 0,"
                + COL_FLAG + " INTEGER,"
                + COL_ETIME + " INTEGER,"
                + COL_ACCEPTIME + " INTEGER,"
                + COL_PAYLOAD + " TEXT,"
                + COL_HEART + " INTEGER,"
                + COL_LTIP + " TEXT,"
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
                new UriRoute("conversation", 1),
                new UriRoute("conversation/#", 2),
                new UriRoute("conversation/avatar", 3),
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
     * The join uri is notified too, so the message list loader refreshes after plain writes.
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

    /**
     * Stores the message as its thread's last message: the thread, mode and other side come from
     * the payload's target avatar, the digest from CommonUtils.getMessagePreview. An existing row
     * keeps its unread count.
     */
    public void insertMessage(Context context, Common.Message message, String payload, int heart) {
        Common.MessagePayload p = CommonUtils.fromJson(payload, Common.MessagePayload.class);
        if (p == null || p.getTa() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COL_THREAD, p.getTa().getThread());
        values.put(COL_MODE, p.getTa().getType());
        values.put(COL_TARGET_ID, p.getTa().getTargetid());
        values.put(COL_AVATARTYPE, p.getTa().getAtype());
        values.put(COL_MSGID, message.U);
        values.put(COL_DIGEST, CommonUtils.getMessagePreview(p));
        values.put(COL_DIGESTUSER, p.getTa().getNickname());
        values.put(COL_TIMESTAMP, CommonUtils.parseSecondsToMillis(message.getCt()));
        values.put(COL_PAYLOAD, payload);
        values.put(COL_HEART, heart);
        int updated = context.getContentResolver().update(buildUri(1, 0), values,
                COL_THREAD + "=?", new String[] {
                    p.getTa().getThread()
                });
        if (updated < 1) {
            values.put(COL_UNREAD, 0);
            context.getContentResolver().insert(buildUri(1, 0), values);
        }
    }

    public void clearFlag(Context context, String thread) {
        ContentValues values = new ContentValues();
        values.put(COL_FLAG, ChatMessageTable.FLAG_NONE);
        context.getContentResolver().update(buildUri(1, 0), values, COL_THREAD + "=?",
                new String[] {
                    thread
                });
    }

    public void clearUnread(Context context, String thread) {
        ContentValues values = new ContentValues();
        values.put(COL_UNREAD, 0);
        context.getContentResolver().update(buildUri(1, 0), values, COL_THREAD + "=?",
                new String[] {
                    thread
                });
    }

    /**
     * One more unread message on the thread (a message someone else sent); clearUnread ends it.
     */
    public void addUnread(Context context, String thread) {
        Cursor cursor = context.getContentResolver().query(buildUri(1, 0), new String[] {
            COL_UNREAD
        }, COL_THREAD + "=?", new String[] {
            thread
        }, null);
        if (cursor == null) {
            return;
        }
        if (cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put(COL_UNREAD, cursor.getInt(0) + 1);
            context.getContentResolver().update(buildUri(1, 0), values, COL_THREAD + "=?",
                    new String[] {
                        thread
                    });
        }
        cursor.close();
    }

    public void setHeart(Context context, int heart, String thread) {
        ContentValues values = new ContentValues();
        values.put(COL_HEART, heart);
        context.getContentResolver().update(buildUri(1, 0), values, COL_THREAD + "=?",
                new String[] {
                    thread
                });
    }

    /**
     * Total unread over all threads.
     */
    public int getUnreadCount(Context context) {
        int count = 0;
        Cursor cursor = context.getContentResolver().query(buildUri(1, 0), new String[] {
            "sum(" + COL_UNREAD + ")"
        }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Deletes pending rows (flag 1) whose etime, in seconds, has passed.
     */
    public void deleteExpired(Context context) {
        context.getContentResolver().delete(buildUri(1, 0),
                COL_FLAG + "=? AND " + COL_ETIME + "<?", new String[] {
                        String.valueOf(ChatMessageTable.FLAG_PENDING),
                        String.valueOf(System.currentTimeMillis() / 1000)
                });
    }

    private static final String COL_THREAD = "thread";
    private static final String COL_MODE = "mode";
    private static final String COL_TARGET_ID = "targetid";
    private static final String COL_AVATARTYPE = "avatartype";
    private static final String COL_UNREAD = "unread";
    private static final String COL_MSGID = "msgid";
    private static final String COL_DIGEST = "digest";
    private static final String COL_DIGESTUSER = "digestuser";
    private static final String COL_TIMESTAMP = "timestamp";
    private static final String COL_PRIORITY = "priority";
    private static final String COL_FLAG = "flag";
    private static final String COL_ETIME = "etime";
    private static final String COL_ACCEPTIME = "acceptime";
    private static final String COL_PAYLOAD = "payload";
    private static final String COL_HEART = "heart";
    private static final String COL_LTIP = "ltip";
}
