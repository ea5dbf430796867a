package com.zenvivel.venus.ui.channelv2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvivel.venus.db.message.VenusTable;
import com.zenvivel.venus.ui.channelv2.table.BegTable;
import com.zenvivel.venus.ui.channelv2.table.FireworkTable;
import com.zenvivel.venus.ui.channelv2.table.GiftCostTable;
import com.zenvivel.venus.ui.channelv2.table.PresentTable;
import com.zenvivel.venus.ui.channelv2.table.TopicTable;
import com.zenvivel.venus.ui.channelv2.table.UserTable;
import com.zenvivel.venus.ui.channelv2.table.VoiceTable;

/**
 * DataProvider's database: the channel tables, with the create statements of their table classes.
 */
public class VenusDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "channel.db";

    private static final VenusTable[] TABLES = {
            UserTable.getInstance(), TopicTable.getInstance(), VoiceTable.getInstance(),
            PresentTable.getInstance(), FireworkTable.getInstance(), BegTable.getInstance(),
            GiftCostTable.getInstance(),
    };

    public VenusDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (VenusTable table : TABLES) {
            db.execSQL(table.getCreateTableSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }
}
