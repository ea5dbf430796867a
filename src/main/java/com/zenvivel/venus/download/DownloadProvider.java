package com.zenvivel.venus.download;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.utli.PrefsUtil;

/**
 * The voice downloads of the signed-in account (authority com.zenvivel.venus.downloads), one
 * SQLite file per account like DBProvider: "downloads" is the table, "downloads/#" one row. Until
 * an account is set, queries return null and writes do nothing.
 */
public class DownloadProvider extends ContentProvider {

	public static final String AUTHORITY = "com.zenvivel.venus.downloads";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(AUTHORITY, "downloads", 1);
		matcher.addURI(AUTHORITY, "downloads/#", 2);
	}

	private static DatabaseHelper dbHelper = null;
	private static int dbAccountId = -1;

	public static void initForAccount(Context context, int accountId) {
		dbHelper = new DatabaseHelper(context.getApplicationContext(), accountId);
		dbAccountId = accountId;
	}

	public static void switchAccount(Context context, int accountId) {
		if (dbHelper != null && dbAccountId == accountId) {
			return;
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		initForAccount(context, accountId);
		context.getContentResolver().notifyChange(CONTENT_URI, null);
	}

	@Override
	public boolean onCreate() {
		int accountid = PrefsUtil.getPrefs(getContext(), "socketinfo").getInt("accountid", -1);
		if (accountid != -1 && dbHelper == null) {
			initForAccount(getContext(), accountid);
		}
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return matcher.match(uri) == 2 ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
	}

	private QueryBuilder buildQuery(Uri uri) {
		QueryBuilder qb = new QueryBuilder().setTable("downloads");
		switch (matcher.match(uri)) {
		case 1:
			return qb;
		case 2:
			return qb.where("_id=?", String.valueOf(ContentUris.parseId(uri)));
		default:
			throw new IllegalArgumentException("Unknown uri: " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (dbHelper == null) {
			return null;
		}
		Cursor c = buildQuery(uri).where(selection, selectionArgs).query(dbHelper.getReadableDatabase(),
				projection, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (dbHelper == null || matcher.match(uri) != 1) {
			return null;
		}
		long id = dbHelper.getWritableDatabase().insert("downloads", null, values);
		if (id == -1) {
			return null;
		}
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (dbHelper == null) {
			return 0;
		}
		int count = buildQuery(uri).where(selection, selectionArgs).update(dbHelper.getWritableDatabase(), values);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (dbHelper == null) {
			return 0;
		}
		int count = buildQuery(uri).where(selection, selectionArgs).delete(dbHelper.getWritableDatabase());
		if (count > 0) {
			getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		}
		return count;
	}

	static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context, int accountId) {
			super(context, "downloads_" + accountId + ".db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "uri TEXT NOT NULL,"
					+ "title TEXT NOT NULL DEFAULT '',"
					+ "description TEXT,"
					+ "question_id INTEGER NOT NULL DEFAULT 0,"
					+ "_data TEXT NOT NULL,"
					+ "local_uri TEXT,"
					+ "status INTEGER NOT NULL DEFAULT " + DownloadManager.STATUS_PENDING + ","
					+ "reason INTEGER NOT NULL DEFAULT 0,"
					+ "total_size INTEGER NOT NULL DEFAULT -1,"
					+ "bytes_so_far INTEGER NOT NULL DEFAULT 0,"
					+ "created INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
