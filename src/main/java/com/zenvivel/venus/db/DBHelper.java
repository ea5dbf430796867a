/*
 * Opens one SQLite file per account and creates or migrates its schema from the table list in
 * UriRouter. The constructor picks the file name, and onCreate runs every table's create
 * statement. onUpgrade walks the numbered schema steps in order, and each step alters existing
 * tables inside its own transaction. When any step throws, or the old version has no case, all
 * listed tables are dropped and created again, so local data is lost rather than left
 * half-migrated.
 */
package com.zenvivel.venus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.db.message.AtMessageTable;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.FmNewTopicTable;

public class DBHelper extends SQLiteOpenHelper {

	private Context context;
	
	/**
	 * The file name is the account id, plus "_0" in test mode, plus ".db", so account 42 in test
	 * mode uses 42_0.db; each file carries schema version 7.
	 */
	public DBHelper(Context context, int accountid) {
		super(context, String.valueOf(accountid) + 
				(AppConfig.testMode ? "_0" : "") +
				".db", null, 7);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Tables are created in the order of UriRouter.tables; a table added to that list is only
		// created here, since the upgrade steps below only alter existing tables.
		int len = UriRouter.tables.length;
		for(int i=0; i<len; i++){
			db.execSQL(UriRouter.tables[i].getCreateTableSql());
		}
	}
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
        // Cases fall through: starting at the old version, each later step runs in turn until
        // newVersion is reached, so going from 4 to 7 adds messagebody, then the flag columns,
        // then ltip. A break leaves the switch and reaches the rebuild below.
        switch (oldVersion) {
        	case 1:
        		if (newVersion <= 1) {
                    return;
                }

                db.beginTransaction();
                try {
                    addAvatarIconColumn(db);
                    db.setTransactionSuccessful();
                } catch (Throwable ex) {
                	ex.printStackTrace();
                    break;
                } finally {
                    db.endTransaction();
				}
        	
        	case 2:
        		if (newVersion <= 2) {
                    return;
                }

                db.beginTransaction();
                try {
                    addCommentColumns(db);
                    db.setTransactionSuccessful();
                } catch (Throwable ex) {
                	ex.printStackTrace();
                    break;
                } finally {
                    db.endTransaction();
				}
        	case 3:
        		if (newVersion <= 3) {
        			return;
        		}
        		
        		db.beginTransaction();
        		try {
        			// addCommentColumns already adds isat when coming from version 1 or 2
        			if (oldVersion >= 3) {
        				addIsatColumn(db);
        			}
        			db.setTransactionSuccessful();
        		} catch (Throwable ex) {
        			ex.printStackTrace();
        			break;
        		} finally {
        			db.endTransaction();
        		}
        	case 4:
        		if (newVersion <= 4) {
        			return;
        		}
        		
        		db.beginTransaction();
        		try {
        			addMessageBodyColumn(db);
        			db.setTransactionSuccessful();
        		} catch (Throwable ex) {
        			ex.printStackTrace();
        			break;
        		} finally {
        			db.endTransaction();
        		}
        	case 5:
        		
        		if (newVersion <= 5) {
        			return;
        		}
        		
        		db.beginTransaction();
        		try {
        			addFlagColumns(db);
        			db.setTransactionSuccessful();
        		} catch (Throwable ex) {
        			ex.printStackTrace();
        			break;
        		} finally {
        			db.endTransaction();
        		}
        		
        	case 6:
        		if (newVersion <= 6) {
        			return;
        		}
        		
        		db.beginTransaction();
        		try {
        			addLtipColumn(db);
        			db.setTransactionSuccessful();
        		} catch (Throwable ex) {
        			ex.printStackTrace();
        			break;
        		} finally {
        			db.endTransaction();
        		}
        		// Reaching this return means every step up to 6 succeeded, so the rebuild is
        		// skipped.
        		return;
        		
        	default:
                break;
        }
        // a failed step or an unknown old version rebuilds all tables
        dropAllTables(db);
        onCreate(db);
    }
	
	/**
	 * Drops each listed table by the name getTableNameFor(-1) returns; IF EXISTS lets this run
	 * even when a table was never created.
	 */
	private void dropAllTables(SQLiteDatabase db) {
		int len = UriRouter.tables.length;
		for (int i = 0; i < len; i++) {
			db.execSQL("DROP TABLE IF EXISTS "
					+ UriRouter.tables[i].getTableNameFor(-1));
		}
	}

	/**
	 * Step from version 1: adds avataricon to the FmNewTopicTable table named for index 0.
	 */
	private void addAvatarIconColumn(SQLiteDatabase db) {
		String tbName = FmNewTopicTable.getInstance().getTableNameFor(0);
		String sql = "ALTER TABLE "
				+ tbName
				+ " ADD COLUMN avataricon TEXT";
		db.execSQL(sql);
	}
	
	/**
	 * Step from version 2: adds five integer columns to the AtMessageTable table, isat among them,
	 * which is why the version 3 step adds isat only to databases that started at 3.
	 */
	private void addCommentColumns(SQLiteDatabase db) {
		String sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN floor INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN st INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN commentid INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN atedcommentid INTEGER";
		db.execSQL(sql);
		
		sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN isat INTEGER";
		db.execSQL(sql);
	}
	
	private void addIsatColumn(SQLiteDatabase db) {
		String sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN isat INTEGER";
		db.execSQL(sql);
	}
	
	/**
	 * Step from version 4: adds the messagebody text column to the AtMessageTable table.
	 */
	private void addMessageBodyColumn(SQLiteDatabase db) {
		String sql = "ALTER TABLE "
				+ AtMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN messagebody TEXT";
		db.execSQL(sql);
	}
	
	/**
	 * Step from version 5: adds five columns to the ConversationTable table and four to the
	 * ChatMessageTable table. A single failing statement rolls back all nine, since they share the
	 * caller's transaction.
	 */
	private void addFlagColumns(SQLiteDatabase db) {
		//conversation 
		String sql = "ALTER TABLE "
				+ ConversationTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN flag INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ConversationTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN etime INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ConversationTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN acceptime INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ConversationTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN payload TEXT";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ConversationTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN heart INTEGER";
		db.execSQL(sql);
		//chatmessage
		sql = "ALTER TABLE "
				+ ChatMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN flag INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ChatMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN etime INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ChatMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN acceptime INTEGER";
		db.execSQL(sql);
		sql = "ALTER TABLE "
				+ ChatMessageTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN common_status INTEGER";
		db.execSQL(sql);
	}
	
	/**
	 * Step from version 6: adds the ltip text column to the ConversationTable table.
	 */
	private void addLtipColumn(SQLiteDatabase db) {
		String sql = "ALTER TABLE "
				+ ConversationTable.getInstance().getTableNameFor(0)
				+ " ADD COLUMN ltip TEXT";
		db.execSQL(sql);
	}

}
