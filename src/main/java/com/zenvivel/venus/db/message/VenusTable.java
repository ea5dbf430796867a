package com.zenvivel.venus.db.message;

import android.content.Context;
import android.net.Uri;

import com.zenvivel.venus.db.QueryBuilder;
import com.zenvivel.venus.db.UriRoute;

/**
 * One table of the per-account database behind DBProvider: its create statement, the uri routes
 * it answers (UriRouter packs the table's position and the route code into one match code) and how
 * each route maps to a table name or query.
 */
public abstract class VenusTable {

	public static final Uri BASE_URI = Uri.parse("content://com.zenvivel.venus");

	public abstract String getCreateTableSql();

	public abstract String getTableNameFor(int code);

	public abstract UriRoute[] getUriMatchers();

	public abstract Uri buildUri(int code, int id);

	public abstract void onUriChanged(Context context, Uri uri, int code);

	/**
	 * Null sends the provider to a plain query on getTableNameFor(code).
	 */
	public abstract QueryBuilder buildQuery(Uri uri, int code);

	protected void notifyChange(Context context, Uri uri, boolean syncToNetwork) {
		context.getContentResolver().notifyChange(uri, null, syncToNetwork);
	}

	protected static String[] concatArrays(String[] first, String[] second) {
		String[] result = new String[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
