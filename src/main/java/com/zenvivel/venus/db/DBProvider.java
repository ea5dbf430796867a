/*
 * Serves the app's ContentResolver calls from the current account's database. A static DBHelper,
 * set by initDatabase from onCreate or switchAccount, is shared by every call; while it is null
 * each operation returns null or 0. Each call resolves the URI through UriRouter to a table and a
 * code. It then either lets the table's QueryBuilder narrow the statement or works on the plain
 * table name, and writes send a change notice through the table's onUriChanged.
 */
package com.zenvivel.venus.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zenvivel.venus.db.message.VenusTable;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.utli.CommonUtils;

public class DBProvider extends ContentProvider {
	
	/**
	 * Null until an account id is known; dbAccountId records which account the open helper belongs
	 * to, so switchAccount can skip reopening it.
	 */
	private static DBHelper dbHelper = null;
	private static int dbAccountId = -1;
	public static void initDatabase(Context context, int accountid) {
		dbHelper = new DBHelper(context, accountid);
		dbAccountId = accountid;
	}

	/**
	 * Called after a login: opens the account's own database unless it is already the open one,
	 * and tells every observer of the provider to reload.
	 */
	public static void switchAccount(Context context, int accountid) {
		if (dbHelper != null && dbAccountId == accountid) {
			return;
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		initDatabase(context, accountid);
		context.getContentResolver().notifyChange(VenusTable.BASE_URI, null);
	}

	@Override
	public boolean onCreate() {
		CommonUtils.log("========DBProvider onCreate accountid:");
		// A stored id of -1 means no account yet, so the provider starts with no database until
		// switchAccount is called.
		int accountid = PrefsUtil.getPrefs(getContext(), "socketinfo").getInt("accountid", -1);
		if(accountid != -1) {
			initDatabase(getContext(), accountid);
		}
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor c = null;
		if (dbHelper != null) {
			RouteMatch match = UriRouter.matchRoute(uri);
			if (match != null) {
				QueryBuilder qb = match.table.buildQuery(uri,
						match.tableIndex);
				if (qb != null) {
					SQLiteDatabase db = dbHelper.getReadableDatabase();
					// The caller's selection is ANDed after any clause the builder already holds.
					// The cursor is tied to the URI, so it is told of later changes to that URI.
					c = qb.where(selection, selectionArgs).query(db,
							projection, sortOrder);
					c.setNotificationUri(getContext().getContentResolver(),
							uri);
				} else {
					// Without a builder, the table name for the matched code is queried directly
					// with the caller's arguments.
					c = dbHelper.getReadableDatabase().query(
							match.table.getTableNameFor(match.tableIndex),
							projection, selection, selectionArgs, null, null,
							sortOrder);
					c.setNotificationUri(getContext().getContentResolver(),
							uri);
				}
			}
		}
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;
		if (dbHelper != null) {
			RouteMatch match = UriRouter.matchRoute(uri);
			if (match != null) {
				long rowId = -1;
				// An insertOrThrow failure is logged and leaves rowId at -1, so the call returns
				// null and sends no change notice.
				try {
					rowId = dbHelper.getWritableDatabase().insertOrThrow(
							match.table.getTableNameFor(match.tableIndex), null,
							values);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (rowId != -1) {
					match.table.onUriChanged(getContext(), uri,
							match.tableIndex);
					// The row id is narrowed to int to build the item URI.
					result = match.table.buildUri(match.tableIndex,
							(int) rowId);
				}
			}
		}
		return result;
	}
 
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (dbHelper != null) {
			RouteMatch match = UriRouter.matchRoute(uri);
			if (match != null) {
				QueryBuilder qb = match.table.buildQuery(uri,
						match.tableIndex);
				if (qb != null) {
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					int count = qb.where(selection, selectionArgs).delete(db);
					// The change notice is sent even when no row was deleted.
					match.table.onUriChanged(getContext(), uri,
							match.tableIndex);
					return count;
				} else {
					int count = dbHelper.getWritableDatabase().delete(
							match.table.getTableNameFor(match.tableIndex),
							selection, selectionArgs);
					match.table.onUriChanged(getContext(), uri,
							match.tableIndex);
					return count;
				}
			}
		}
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if (dbHelper != null) {
			RouteMatch match = UriRouter.matchRoute(uri);
			if (match != null) {
				QueryBuilder qb = match.table.buildQuery(uri,
						match.tableIndex);
				if (qb != null) {
					SQLiteDatabase db = dbHelper.getWritableDatabase();
					int count = qb.where(selection, selectionArgs).update(db,
							values);
					match.table.onUriChanged(getContext(), uri,
							match.tableIndex);
					return count;
				} else {
					int count = dbHelper.getWritableDatabase().update(
							match.table.getTableNameFor(match.tableIndex),
							values, selection, selectionArgs);
					match.table.onUriChanged(getContext(), uri,
							match.tableIndex);
					return count;
				}
			}
		}
		return 0;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] valueSet) {
		int insertCount = 0;
		if (dbHelper != null) {
			RouteMatch match = UriRouter.matchRoute(uri);
			if (match != null) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				for (ContentValues values : valueSet) {
					// replace overwrites a row that clashes on a unique key instead of failing,
					// and all rows commit together in one transaction.
					db.replace(match.table.getTableNameFor(match.tableIndex), null, values);
				}
				
				db.setTransactionSuccessful();
				db.endTransaction();
				
				match.table.onUriChanged(getContext(), uri, match.tableIndex);
				// The count is the number of values passed in, not checked against the result of
				// each replace.
				insertCount = valueSet.length;
			}
		}
		return insertCount;
	}
}
