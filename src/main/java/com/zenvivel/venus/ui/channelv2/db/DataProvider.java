/*
 * Exposes the app's SQLite database as a ContentProvider, mapping content URIs to single tables or
 * to joins of a table with user. Each call matches the URI through the shared static UriMatcher.
 * buildQuery turns the match into a QueryBuilder holding a table and, for id URIs, a filter on the
 * key column. The caller's selection is then applied before delete, query or update runs on the
 * database from VenusDatabaseHelper. insert dispatches on the same match to choose a table, and
 * writes notify observers of the URI given, while delete on VenusContract.RESET_URI rebuilds the
 * whole database.
 */
package com.zenvivel.venus.ui.channelv2.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;

/**
 * DataProvider is only do data operation.
 * 
 */
public class DataProvider extends ContentProvider {

    /**
     * resetDatabase replaces this helper, so each method fetches the database from it per call
     * rather than keeping one.
     */
    private VenusDatabaseHelper dbHelper;

    /**
     * Each list code has an _ID variant one higher for a single row. Codes 500 to 800 name joins
     * with the user table and are not handled by insert, while firework, beg and giftcost have
     * list codes only.
     */
    private static final int USERS                = 100;
    private static final int USERS_ID             = 101;
    private static final int TOPICS               = 200;
    private static final int TOPICS_ID            = 201;
    private static final int VOICES               = 300;
    private static final int VOICES_ID            = 301;
    private static final int PRESENTS             = 400;
    private static final int PRESENTS_ID          = 401;
    private static final int FIREWORKS            = 900;
    private static final int TOPIC_HOST           = 500;
    private static final int VOICE_USER           = 600;
    private static final int PRESENT_USER         = 700;
    private static final int FIREWORK_USER        = 800;
    private static final int BEGS                 = 1000;
    private static final int GIFTCOSTS            = 1100;

    /**
     * Built once when the class loads and shared by every provider instance.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    /**
     * All paths sit under authority com.zenvivel.venus. A "#" segment matches digits only, so
     * non-numeric ids match nothing and throw.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.zenvivel.venus";
        matcher.addURI(authority, "host",      USERS);
        matcher.addURI(authority, "host/#",    USERS_ID);
        matcher.addURI(authority, "topic",     TOPICS);
        matcher.addURI(authority, "topic/#",   TOPICS_ID);
        matcher.addURI(authority, "voice",     VOICES);
        matcher.addURI(authority, "voice/#",   VOICES_ID);
        matcher.addURI(authority, "present",   PRESENTS);
        matcher.addURI(authority, "present/#", PRESENTS_ID);
        matcher.addURI(authority, "firework",  FIREWORKS);
        matcher.addURI(authority, "topic_host", TOPIC_HOST);
        matcher.addURI(authority, "voice_user", VOICE_USER);
        matcher.addURI(authority, "present_user",PRESENT_USER);
        matcher.addURI(authority, "firework_user",FIREWORK_USER);
        matcher.addURI(authority, "beg", BEGS);
        matcher.addURI(authority, "giftcost", GIFTCOSTS);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new VenusDatabaseHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // deleting the reset uri drops and recreates the whole database
        if (uri == VenusContract.RESET_URI) {
            resetDatabase();
            // Notifies with syncToNetwork set to false and returns 1 however many rows existed
            // before the reset.
            getContext().getContentResolver().notifyChange(uri, null, false);
            return 1;
        }

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // buildQuery throws UnsupportedOperationException for an unmatched URI before any row is
        // touched.
        int res = buildQuery(uri).where(selection, selectionArgs).delete(db);
        getContext().getContentResolver().notifyChange(uri, null);
        return res;
    }

    private void resetDatabase() {
        // The helper is closed before the database file is deleted, and a new helper is created so
        // that later calls open the recreated database through it.
        dbHelper.close();
        VenusDatabaseHelper.deleteDatabase(getContext());
        dbHelper = new VenusDatabaseHelper(getContext());
    }

    @Override
    public String getType(Uri uri) {
        // Only the listed codes have a MIME type; for example topic/42 matches TOPICS_ID and gets
        // the item type, while FIREWORKS and GIFTCOSTS reach the default and throw.
        switch (uriMatcher.match(uri)) {
            case USERS:
                return "vnd.android.cursor.dir/vnd.zenvivel.host";
            case USERS_ID:
                return "vnd.android.cursor.item/vnd.zenvivel.host";
            case TOPICS:
                return "vnd.android.cursor.dir/vnd.zenvivel.topic";
            case TOPICS_ID:
                return "vnd.android.cursor.item/vnd.zenvivel.topic";
            case VOICES:
                return "vnd.android.cursor.dir/vnd.zenvivel.voice";
            case VOICES_ID:
                return "vnd.android.cursor.item/vnd.zenvivel.voice";
            case PRESENTS:
                return "vnd.android.cursor.dir/vnd.zenvivel.present";
            case PRESENTS_ID:
                return "vnd.android.cursor.item/vnd.zenvivel.present";
            case TOPIC_HOST:
                return "vnd.android.cursor.dir/vnd.zenvivel.topic_host";
            case VOICE_USER:
                return "vnd.android.cursor.dir/vnd.zenvivel.voice_user";
            case PRESENT_USER:
                return "vnd.android.cursor.dir/vnd.zenvivel.present_user";
            case FIREWORK_USER:
                return "vnd.android.cursor.dir/vnd.zenvivel.firework_user";
            case BEGS:
                return "vnd.android.cursor.dir/vnd.zenvivel.beg";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri res = null;
        // Only list URIs are accepted, and id or join URIs throw. insertOrThrow raises an
        // SQLException on a constraint failure, so a failed insert sends no notification.
        switch (uriMatcher.match(uri)) {
            case USERS:
                db.insertOrThrow("user", null, values);
                // The returned URI is built from the key value in values, not from the row id
                // SQLite assigns, so a missing key gives null here. Beg and giftcost rows are
                // addressed by their topic_id.
                res = Hosts.buildUri(values.getAsString("account_id"));
                break;
            case TOPICS:
                db.insertOrThrow("topic", null, values);
                res = Topics.buildUri(values.getAsString("topic_id"));
                break;
            case VOICES:
                db.insertOrThrow("voice", null, values);
                res = Voices.buildUri(values.getAsString("voice_id"));
                break;
            case PRESENTS:
                db.insertOrThrow("present", null, values);
                res = Presents.buildUri(values.getAsString("present_id"));
                break;
            case FIREWORKS:
                db.insertOrThrow("firework", null, values);
                res = Fireworks.buildUri(values.getAsString("firework_id"));
                break;
            case BEGS:
                db.insertOrThrow("beg", null, values);
                res = Begs.buildUri(values.getAsString("topic_id"));
                break;
            case GIFTCOSTS:
                db.insertOrThrow("giftcost", null, values);
                res = GiftCosts.buildUri(values.getAsString("topic_id"));
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Observers of the URI passed in are notified, not of the returned item URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // An unknown URI throws from buildQuery before any query runs.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return buildQuery(uri).where(selection, selectionArgs).query(db, projection, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Observers are notified even when no row changed.
        final int res = buildQuery(uri).where(selection, selectionArgs).update(db, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return res;
    }

    /**
     * Maps a matched URI to a table, and for id URIs adds a filter on the key column. For example,
     * host/7 gives table user with account_id=? bound to the value Hosts.getId reads from the URI.
     */
    private QueryBuilder buildQuery(Uri uri) {
        final QueryBuilder res = new QueryBuilder();
        String id = null;
        switch (uriMatcher.match(uri)) {
            case USERS:
                return res.setTable("user");
            case USERS_ID:
                id = Hosts.getId(uri);
                return res.setTable("user")
                        .where("account_id=?", id);
            case TOPICS:
                return res.setTable("topic");
            case TOPICS_ID:
                id = Topics.getId(uri);
                return res.setTable("topic")
                        .where("topic_id=?", id);
            case VOICES:
                return res.setTable("voice");
            case VOICES_ID:
                id = Voices.getId(uri);
                return res.setTable("voice")
                        .where("voice_id=?", id);
            case PRESENTS:
                return res.setTable("present");
            case PRESENTS_ID:
                id = Presents.getId(uri);
                return res.setTable("present")
                        .where("present_id=?", id);
            case TOPIC_HOST:
                // These left outer joins keep every row of the left table, and its user columns
                // are null when no user has a matching account_id.
                return res.setTable("topic LEFT OUTER JOIN user ON topic.account_id=user.account_id");
            case VOICE_USER:
                return res.setTable("voice LEFT OUTER JOIN user ON voice.account_id=user.account_id");
            case PRESENT_USER:
                return res.setTable("present LEFT OUTER JOIN user ON present.account_id=user.account_id");
            case FIREWORK_USER:
                return res.setTable("firework LEFT OUTER JOIN user ON firework.account_id=user.account_id");
            case BEGS:
                return res.setTable("beg");
            case GIFTCOSTS:
                return res.setTable("giftcost");
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
