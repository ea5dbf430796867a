/*
 * Collects a table name and a WHERE clause with its arguments, then runs a query, update or delete
 * with them on a given database.
 */
package com.zenvivel.venus.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SQL查询助手类
 * 
 */
public class QueryBuilder {
	private String table = null;
	private StringBuilder selection = new StringBuilder();
	private ArrayList<String> selectionArgs = new ArrayList<String>();

	/**
	 * Each call wraps its clause in parentheses, joins it to earlier ones with AND, and appends
	 * its arguments in order. For example, where("a=?","1") then where("b=?","2") yields (a=?) AND
	 * (b=?) with arguments 1, 2. An empty clause is skipped, but an empty clause that comes with
	 * arguments throws.
	 */
	public QueryBuilder where(String selection, String... selectionArgs) {
		if (TextUtils.isEmpty(selection)) {
			if (selectionArgs != null && selectionArgs.length > 0) {
				throw new IllegalArgumentException(
						"Valid selection required when including arguments=");
			}
		} else {
			if (this.selection.length() > 0) {
				this.selection.append(" AND ");
			}

			this.selection.append("(").append(selection).append(")");

			if (selectionArgs != null) {
				Collections.addAll(this.selectionArgs, selectionArgs);
			}
		}

		return this;
	}

	public QueryBuilder setTable(String table) {
		this.table = table;
		return this;
	}

	/**
	 * query, update and delete call this first, so setTable must come before them or an
	 * IllegalStateException is thrown.
	 */
	private void checkTable() {
		if (table == null) {
			throw new IllegalStateException("Table not specified");
		}
	}

	public String getSelection() {
		return selection.toString();
	}

	public String[] getSelectionArgs() {
		return selectionArgs.toArray(new String[selectionArgs.size()]);
	}

	public Cursor query(SQLiteDatabase db, String[] projectionIn,
			String sortOrder) {
		return queryWithOptions(db, projectionIn, null, null, sortOrder, null);
	}

	/**
	 * Passes groupBy, having and limit straight to SQLiteDatabase.query; query passes null for all
	 * three.
	 */
	public Cursor queryWithOptions(SQLiteDatabase db, String[] projectionIn,
			String groupBy, String having, String sortOrder, String limit) {
		checkTable();
		return db.query(table, projectionIn, getSelection(),
				getSelectionArgs(), groupBy, having, sortOrder, limit);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		checkTable();
		return db
				.update(table, values, getSelection(), getSelectionArgs());
	}

	public int delete(SQLiteDatabase db) {
		checkTable();
		return db.delete(table, getSelection(), getSelectionArgs());
	}

}
