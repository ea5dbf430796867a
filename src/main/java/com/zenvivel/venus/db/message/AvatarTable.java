/*
 * Stores one profile row per target and type in the avatar table, keyed by the text that buildKey
 * produces, and serves it through VenusTable's URI codes 1 (all rows) and 2 (one row by SQLite
 * rowid). AtMessageTable and ChatMessageTable join against it on targetid and type, using the
 * protected column names and the code-3 projection here. saveAvatar fills the row from the
 * caller's values plus two pinyin columns derived from the nickname. It updates by key first and
 * inserts only when no row matched.
 */
package com.zenvivel.venus.db.message;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AvatarTable extends VenusTable {

    public static final Uri CONTENT_URI = Uri.withAppendedPath(VenusTable.BASE_URI, "avatar");

    private static AvatarTable instance = null;

    public static AvatarTable getInstance() {
        if (instance == null) {
            instance = new AvatarTable();
        }
        return instance;
    }

    public static String getTableName() {
        return "avatar";
    }

    public static String qualify(String column) {
        return getTableName() + "." + column;
    }

    /**
     * Code 3 is the avatar half of the atmessage join: every column is qualified with the table
     * name, and _id is aliased so the joined row exposes the text key as _id.
     */
    public static String[] getProjection(int code) {
        switch (code) {
            case 1:
            case 2:
                return new String[] {
                    "*"
                }
                        ;
            case 3:
                return new String[] {
                        qualify(BaseColumns._ID) + " as _id", qualify(COL_TYPE),
                        qualify(COL_TARGET_ID), qualify(COL_FLAG), qualify(COL_NICKNAME),
                        qualify(COL_V), qualify(COL_PINYIN), qualify(COL_PY),
                        qualify(COL_TIMESTAMP), qualify(COL_FACEID), qualify(COL_V_COLOR),
                        qualify(COL_VIPTYPEID),
                }
                        ;
            default:
                return null;
        }
    }

    @Override
    public String getCreateTableSql() {
        // _id is a TEXT primary key holding the buildKey value instead of an autoincrement number,
        // so one target and type always map to a single row.
        return "CREATE TABLE " + getTableName() + " ("
                + BaseColumns._ID + " TEXT PRIMARY KEY, "
                + COL_TYPE + " TEXT, "
                + COL_TARGET_ID + " INTEGER, "
                + COL_FLAG + " INTEGER, "
                + COL_NICKNAME + " TEXT, "
                + COL_V + " TEXT, "
                + COL_PINYIN + " TEXT, "
                + COL_PY + " TEXT, "
                + COL_TIMESTAMP + " TEXT,"
                + COL_FACEID + " INTEGER, "
                + COL_V_COLOR + " INTEGER, "
                + COL_VIPTYPEID + " INTEGER);";
    }

    @Override
    public String getTableNameFor(int code) {
        // Every code, unknown ones included, reads the plain avatar table; nothing here joins.
        switch (code) {
            case 1:
            case 2:
            default:
                return getTableName();
        }
    }

    @Override
    public QueryBuilder buildQuery(Uri u, int code) {
        QueryBuilder q = new QueryBuilder();
        switch (code) {
            case 1:
                return q.setTable(getTableNameFor(code));
            case 2:
                // avatar/# filters on SQLite's hidden rowid, not on the text _id key, so the
                // number in the URI must be a rowid.
                return q.setTable(getTableNameFor(code)).where("rowid=?",
                        String.valueOf(ContentUris.parseId(u)));
            case 3:
                return q.setTable(getTableNameFor(code));
            default:
                throw new UnsupportedOperationException("Unknown uri code: " + code);
        }
    }

    // 1: 全部, 2: 单条
    @Override
    public UriRoute[] getUriMatchers() {
        // Only codes 1 and 2 are routed, although buildQuery also accepts 3.
        return new UriRoute[] {
                new UriRoute("avatar", 1),
                new UriRoute("avatar/#", 2),
        };
    }

    @Override
    public Uri buildUri(int code, int id) {
        // Any other code, 3 included, returns null.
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
        notifyChange(context, uri, false
        );
    }

    /**
     * These two are protected so the join clauses in AtMessageTable and ChatMessageTable can name
     * the match columns.
     */
    protected static final String COL_TYPE = "type";
    protected static final String COL_TARGET_ID = "targetid";
    private static final String COL_FLAG = "flag";
    private static final String COL_NICKNAME = "nickname";
    private static final String COL_V = "v";
    private static final String COL_PINYIN = "pinyin";
    private static final String COL_PY = "py";
    /**
     * The timestamp value is stored in a column named ts.
     */
    private static final String COL_TIMESTAMP = "ts";
    private static final String COL_FACEID = "faceid";
    private static final String COL_V_COLOR = "vcolor";
    private static final String COL_VIPTYPEID = "viptypeid";

    /**
     * Upserts one avatar by its key: the row is updated in place when it exists and inserted with
     * the key otherwise. For example, targetid 1024 with type 2 gives the key 1024_2.
     */
    public static void saveAvatar(int type, int targetid, int flag,
            String nickname, String v, long timestamp, int faceid, int viptypeid, int vcolor) {

        ContentResolver resolver = VenusApplication.getInstance().getContentResolver();
        String avatarKey = AvatarTable.buildKey(targetid, type);

        int result = 0;
        ContentValues avatar_values = new ContentValues();
        avatar_values.put(COL_TYPE, type);
        avatar_values.put(COL_TARGET_ID, targetid);
        avatar_values.put(COL_FLAG, flag);
        avatar_values.put(COL_NICKNAME, nickname);
        avatar_values.put(COL_V, v);
        avatar_values.put(COL_TIMESTAMP, timestamp);
        avatar_values.put(COL_FACEID, faceid);
        avatar_values.put(COL_VIPTYPEID, viptypeid);
        avatar_values.put(COL_V_COLOR, vcolor);

        // getPinyinPair returns two strings: index 0 is lower-cased into pinyin and index 1 is
        // upper-cased into py, each with a prefix chosen below.
        String[] pinyinResult = CommonUtils.getPinyinPair(nickname);
        // Type 2 rows get an & prefix whatever the nickname. Other types get [ only when the
        // nickname starts with an ASCII digit, and no prefix otherwise. In byte order & comes
        // before digits and letters, and [ comes right after Z.
        if (type == 2) {
            avatar_values.put(COL_PINYIN, "&" + pinyinResult[0].toLowerCase());
            avatar_values.put(COL_PY, "&" + pinyinResult[1].toUpperCase());
        } else {
            // 判断是否以数字开头
            if (startsWithDigit(nickname)) {
                avatar_values.put(COL_PINYIN, "[" + pinyinResult[0].toLowerCase());
                avatar_values.put(COL_PY, "[" + pinyinResult[1].toUpperCase());
            } else {
                avatar_values.put(COL_PINYIN, pinyinResult[0].toLowerCase());
                avatar_values.put(COL_PY, pinyinResult[1].toUpperCase());
            }
        }
        // The pinyin columns follow the nickname on the update as on the insert.
        result = resolver.update(AvatarTable.getInstance().buildUri(1, 0),
                avatar_values,
                BaseColumns._ID + "=?", new String[] {
                    avatarKey
                });
        if (result < 1) {
            // 没有可更新的记录时插入新记录
            // The key is added only for the insert; the update above finds the row through it.
            avatar_values.put(BaseColumns._ID, avatarKey);
            resolver.insert(AvatarTable.getInstance().buildUri(1, 0),
                    avatar_values

            );
        }
    }

    /**
     * Joins id and type with an underscore, so 1024 and 2 give 1024_2; saveAvatar both updates and
     * inserts by this _id value.
     */
    public static String buildKey(int targetid, int type) {
        return targetid + "_" + type;
    }

    /**
     * Only a leading ASCII 0 to 9 counts, so an empty string returns false.
     */
    public static boolean startsWithDigit(String text) {
        // 判断是否以数字开头
        Pattern pattern = Pattern.compile("^[0-9]");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }
}
