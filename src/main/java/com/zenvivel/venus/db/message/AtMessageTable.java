/*
 * Keeps message records in the atmessage table and serves them through VenusTable's URI scheme,
 * where one integer code per route picks the URI, table expression, projection and query filter.
 * Code 1 is the whole table, code 2 is one row by id, and code 3 is a left join with the avatar
 * table. Code 3 borrows AvatarTable's table name, match columns and projection, so the two classes
 * must agree on those columns. saveAtMessage writes by trying an update first and inserting when
 * nothing matched. getUnreadCount and updateUnread use the same four-column filter, so a count
 * read by one can be written back by the other.
 */
package com.zenvivel.venus.db.message;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

/**
 * @消息表,可与头像表联合查询
 */
public class AtMessageTable extends VenusTable {

    /**
     * Root of every URI this table builds: code 1 uses it as is, code 2 appends a numeric row id
     * and code 3 appends the path segment avatar.
     */
    public final static Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "atmessage");

    private static AtMessageTable instance = null;

    /**
     * Creates the shared instance lazily on the first call; the static helpers below go through it
     * to build URIs.
     */
    public static AtMessageTable getInstance() {
        if (instance == null) {
            instance = new AtMessageTable();
        }
        return instance;
    }

    public static String getTableName() {
        return "atmessage";
    }

    public static String qualify(String column) {
        return getTableName() + "." + column;
    }

    /**
     * Codes 1 and 2 return every column with SQLite's rowid as _id, which equals _id because an
     * INTEGER PRIMARY KEY column aliases rowid. Code 3 qualifies each atmessage column and appends
     * the avatar projection. No atmessage _id is selected there, so the joined _id is the avatar
     * key, and it is null where the left join finds no avatar row. Any other code returns null.
     */
    public static String[] getProjection(int code) {
        switch (code) {
            case 1:
            case 2:
                return new String[] {
                        "rowid as _id", "*",
                };
            case 3:
                return concatArrays(
                        new String[] {
                                qualify("thread"), qualify("threadtype"),
                                qualify("targetid"), qualify("unread"),
                                qualify("mode"), qualify("questiontype"),
                                qualify("timestamp"), qualify("questionid"),
                                qualify("avatartype"), qualify("question"),
                                qualify("floor"), qualify("st"),
                                qualify("commentid"), qualify("atedcommentid"),
                                qualify("isat"), qualify("messagebody")
                        }, AvatarTable.getProjection(3));
            default:
                return null;
        }
    }

    @Override
    public String getCreateTableSql() {
        // unread has no default, and saveAtMessage never sets it, so a newly inserted row holds
        // NULL in unread until updateUnread writes a value.
        return "CREATE TABLE " + getTableName() + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COL_THREAD + " TEXT,"
                + COL_THREAD_TYPE + " INTEGER,"
                + COL_TARGET_ID + " INTEGER,"
                + COL_AVATARTYPE + " INTEGER,"
                + COL_UNREAD + " INTEGER,"
                + COL_MODE + " INTEGER,"
                + COL_QUESTIONTYPE + " INTEGER,"
                + COL_TIMESTAMP + " TEXT,"
                + COL_QUESTION_ID + " INTEGER,"
                + COL_QUESTIONBODY + " TEXT,"
                + COL_FLOOR + " INTEGER,"
                + COL_ST + " INTEGER,"
                + COL_COMMENT_ID + " INTEGER,"
                + COL_AT_COMMENT_ID + " INTEGER,"
                + COL_ISAT + " INTEGER,"
                + COL_MESSAGEBODY + " TEXT)";
    }

    @Override
    public String getTableNameFor(int code) {
        // Only code 3 reads from the join; codes 1 and 2 and any unknown code read the plain
        // table.
        switch (code) {
            case 3:
                return getJoinClause();
            case 1:
            case 2:
            default:
                return getTableName();
        }
    }

    private String getJoinClause() {
        // Produces, for example, atmessage left join avatar on atmessage.targetid =
        // avatar.targetid and atmessage.avatartype = avatar.type, so each message picks up the
        // avatar whose pair matches its target and avatar type.
        return String.format("%s left join %s on %s.%s = %s.%s and %s.%s = %s.%s", getTableName(),
                AvatarTable.getTableName(), getTableName(), COL_TARGET_ID, AvatarTable.getTableName(),
                AvatarTable.COL_TARGET_ID, getTableName(), COL_AVATARTYPE, AvatarTable.getTableName(),
                AvatarTable.COL_TYPE);
    }

    @Override
    public QueryBuilder buildQuery(Uri u, int code) {
        QueryBuilder q = new QueryBuilder();
        switch (code) {
            case 1:
                return q.setTable(getTableNameFor(code));
            case 2:
                // ContentUris.parseId reads the last path segment, so atmessage/42 becomes the
                // filter _id=42.
                return q.setTable(getTableNameFor(code)).where("_id=?",
                        String.valueOf(ContentUris.parseId(u)));
            case 3:
                return q.setTable(getTableNameFor(code));
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + code);
        }
    }

    // 1: 全部, 2: 单条, 3: 与头像表联合查询
    @Override
    public UriRoute[] getUriMatchers() {
        // The codes here must match the switch cases in getProjection, getTableNameFor, buildQuery
        // and buildUri.
        return new UriRoute[] {
                new UriRoute("atmessage", 1),
                new UriRoute("atmessage/#", 2),
                new UriRoute("atmessage/avatar", 3),
        };
    }

    @Override
    public Uri buildUri(int code, int id) {
        // Only code 2 uses the id argument; codes 1 and 3 ignore it, which is why callers pass 0.
        // Unknown codes return null.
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

    @Override
    public void onUriChanged(Context context, Uri uri, int code) {
        notifyChange(context, uri, false);
        // A change on the joined URI also notifies the plain table URI, so observers of atmessage
        // hear about it; codes 1 and 2 notify only the URI given.
        if (code == 3) {
            Uri comment = buildUri(1, 0);
            notifyChange(context, comment, false);
        }
    }

    public static final String COL_THREAD = "thread";
    private static final String COL_THREAD_TYPE = "threadtype";
    private static final String COL_TARGET_ID = "targetid";
    private static final String COL_UNREAD = "unread";
    private static final String COL_MODE = "mode";
    private static final String COL_QUESTIONTYPE = "questiontype";
    private static final String COL_TIMESTAMP = "timestamp";
    private static final String COL_QUESTION_ID = "questionid";
    private static final String COL_QUESTIONBODY = "question";
    private static final String COL_FLOOR = "floor";
    private static final String COL_ST = "st";
    private static final String COL_COMMENT_ID = "commentid";
    private static final String COL_AT_COMMENT_ID = "atedcommentid";
    private static final String COL_ISAT = "isat";
    private static final String COL_MESSAGEBODY = "messagebody";

    private static final String COL_AVATARTYPE = "avatartype";

    /**
     * Writes one message as an upsert: an update keyed by the st value runs first, and an insert
     * follows when it changed no row. unread is never put into the values, so an update keeps the
     * stored count.
     */
    public static void saveAtMessage(String thread, int threadtype, int targetid, int questiontype, int questionId,
            String questionBody, String timestamp, int avatartype, int floor, int st,
            int commentId, int ated_comment_id, int isAt, String messageBody) {

        ContentResolver resolver = VenusApplication.getInstance().getContentResolver();

        int result = 0;
        ContentValues at_values = new ContentValues();
        at_values.put(COL_THREAD, thread);
        at_values.put(COL_THREAD_TYPE, threadtype);
        at_values.put(COL_TARGET_ID, targetid);
        at_values.put(COL_QUESTIONTYPE, questiontype);
        at_values.put(COL_QUESTION_ID, questionId);
        at_values.put(COL_QUESTIONBODY, questionBody);
        at_values.put(COL_TIMESTAMP, timestamp);
        at_values.put(COL_AVATARTYPE, avatartype);
        at_values.put(COL_FLOOR, floor);
        at_values.put(COL_ST, st);
        at_values.put(COL_COMMENT_ID, commentId);
        at_values.put(COL_AT_COMMENT_ID, ated_comment_id);
        at_values.put(COL_ISAT, isAt);
        at_values.put(COL_MESSAGEBODY, messageBody);

        // Only st 500 and 605 try an update. With 500 a row matches on questionid, targetid and
        // st. With 605 targetid is left out, so for st 605 and question 7 every row with
        // questionid 7 and st 605 is overwritten, whichever target is passed. Any other st leaves
        // result at 0 and always inserts a new row.
        switch (st) {
            case 500:
                result = resolver
                        .update(
                                AtMessageTable.getInstance()
                                        .buildUri(1, 0),
                                at_values, COL_QUESTION_ID + "=? AND " + COL_TARGET_ID
                                        + "=? AND " + COL_ST + "=?", new String[] {
                                        questionId + "", targetid + "", st + ""
                                }

                        );
                break;
            case 605:
                result = resolver
                        .update(
                                AtMessageTable.getInstance()
                                        .buildUri(1, 0),
                                at_values, COL_QUESTION_ID + "=? AND " + COL_ST + "=?", new String[] {
                                        questionId + "", st + ""
                                }

                        );
                break;
        }
        // result is the number of rows the update changed; below one means no row matched, so a
        // fresh row is added.
        if (result < 1) {
            resolver.insert(
                    AtMessageTable.getInstance().buildUri(1, 0), at_values
            );
        }

    }

    /**
     * Deletes every row matching all four values, with the same filter that updateUnread and
     * getUnreadCount use.
     */
    public void deleteAtMessage(Context context, int targetid, int questionId, int questiontype,
            int st) {
        context.getContentResolver().delete(buildUri(1, 0),
                COL_QUESTIONTYPE + "=? AND " + COL_QUESTION_ID + "=? AND " +
                        COL_TARGET_ID + "=? AND " + COL_ST + "=?",
                new String[] {
                        questiontype + "", questionId + "", targetid + "", st + ""
                }

        );
    }

    /**
     * 更新unread消息数并且更新到AtMessageTable
     * 
     * @param context
     * @param unread
     */
    public void updateUnread(Context context, int targetid,
            int questionId, int questiontype, int st,
            int unread) {
        // Only unread is written, and every row matching the four values gets the same count.
        ContentValues values = new ContentValues();
        values.put(COL_UNREAD, unread);
        context.getContentResolver()
                .update(
                        AtMessageTable.getInstance()
                                .buildUri(1, 0),
                        values,
                        COL_QUESTIONTYPE + "=? AND " + COL_QUESTION_ID + "=? AND " + COL_TARGET_ID
                                + "=? AND " + COL_ST + "=?",
                        new String[] {
                                questiontype + "", questionId + "", targetid + "", st + ""
                        }
                );
    }

    /**
     * 获取Unread的消息数量并加1,没有唯一记录时返回1
     * 
     * @param context
     * @param targetid
     * @param questionId
     * @return
     */
    public int getUnreadCount(Context context, int targetid,
            int questionId, int questiontype, int st) {
        Cursor cursor = context
                .getContentResolver()
                .query(
                        AtMessageTable.getInstance()
                                .buildUri(1, 0),
                        new String[] {
                            COL_UNREAD
                        }
                        ,
                        COL_QUESTIONTYPE + "=? AND " + COL_QUESTION_ID + "=? AND " +
                                COL_TARGET_ID + "=? AND " + COL_ST + "=?",
                        new String[] {
                                questiontype + "", questionId + "", targetid + "", st + ""
                        }
                        , null
                );
        // The count is read only when exactly one row matches; a stored 3 returns 4. With no row,
        // several rows or a null cursor the code falls through to return 1.
        if (cursor != null && cursor.getCount() == 1 && cursor.moveToNext()) {
            int result = cursor.getInt(cursor.getColumnIndexOrThrow(COL_UNREAD)) + 1;
            cursor.close();
            return result;
        }
        // Closed on this path as well, so the cursor is released whichever way the method returns.
        if (cursor != null) {
            cursor.close();
        }

        return 1;

    }
}
