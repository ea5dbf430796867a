package com.zenvivel.venus.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBProviderTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        DBProvider.initDatabase(context, 1001);
    }

    @Test
    public void eachAccountHasItsOwnDatabase() {
        ChatMessageTable.getInstance().insertMessage(context, "TG:4:1:42", 42, 1, "{}", 1, "", "m2", 1, 0, "a", 0);
        DBProvider.switchAccount(context, 1002);
        Cursor other = ChatMessageTable.getInstance().queryByThread(context, "TG:4:1:42");
        assertEquals(0, other.getCount());
        other.close();
        DBProvider.switchAccount(context, 1001);
        Cursor own = ChatMessageTable.getInstance().queryByThread(context, "TG:4:1:42");
        assertEquals(1, own.getCount());
        own.close();
    }

    @Test
    public void conversationKeepsItsUnreadCountWhenItsThreadGetsAMessage() {
        ContentValues other = new ContentValues();
        other.put("thread", "TG:4:1:7");
        other.put("unread", 2);
        context.getContentResolver().insert(ConversationTable.getInstance().buildUri(1, 0), other);
        ContentValues mine = new ContentValues();
        mine.put("thread", "TG:4:1:42");
        mine.put("unread", 3);
        context.getContentResolver().insert(ConversationTable.getInstance().buildUri(1, 0), mine);
        assertEquals(5, ConversationTable.getInstance().getUnreadCount(context));

        Common.MessagePayload payload = new Common.MessagePayload();
        payload.TA = new Common.ThreadAvatar();
        payload.TA.thread = "TG:4:1:42";
        payload.TA.type = 4;
        payload.TA.targetid = 42;
        payload.TA.nickname = "Alice";
        payload.TXT = "hello";
        payload.M = "{\"msg\":\"hello\"}";
        Common.Message message = new Common.Message();
        message.U = "m3";
        message.CT = "1700000000";
        ConversationTable.getInstance().insertMessage(context, message, CommonUtils.toJson(payload), 1);

        Cursor c = context.getContentResolver().query(ConversationTable.getInstance().buildUri(3, 0), null,
                "conversation.thread=?", new String[] {"TG:4:1:42"}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(3, c.getInt(c.getColumnIndexOrThrow("unread")));
        assertEquals("hello", c.getString(c.getColumnIndexOrThrow("digest")));
        assertEquals(1700000000000L, c.getLong(c.getColumnIndexOrThrow("timestamp")));
        c.close();

        ConversationTable.getInstance().clearUnread(context, "TG:4:1:42");
        assertEquals(2, ConversationTable.getInstance().getUnreadCount(context));
    }

    @Test
    public void anAvatarIsFoundAgainByTheAddressItsInsertGives() {
        ContentValues avatar = new ContentValues();
        avatar.put("_id", AvatarTable.buildKey(42, 2));
        avatar.put("targetid", 42);
        avatar.put("nickname", "Alice");
        Uri row = context.getContentResolver().insert(AvatarTable.getInstance().buildUri(2, 0), avatar);
        Cursor c = context.getContentResolver().query(row, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Alice", c.getString(c.getColumnIndex("nickname")));
        c.close();
    }

    @Test
    public void aRenamedAvatarSortsByItsNewName() {
        AvatarTable.saveAvatar(1, 7, 0, "张三", "", 1, 0, 0, 0);
        AvatarTable.saveAvatar(1, 7, 0, "李四", "", 2, 0, 0, 0);
        Cursor c = context.getContentResolver().query(AvatarTable.getInstance().buildUri(1, 0), null,
                "_id=?", new String[] {AvatarTable.buildKey(7, 1)}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("lisi", c.getString(c.getColumnIndex("pinyin")));
        assertEquals("LS", c.getString(c.getColumnIndex("py")));
        c.close();
    }

    @Test
    public void friendListJoinsAvatarsWithPinyinWhereTheIndexerReadsIt() {
        ContentValues[] friends = new ContentValues[2];
        ContentValues[] avatars = new ContentValues[2];
        String[][] rows = {{"5", "b", "B"}, {"6", "a", "A"}};
        for (int i = 0; i < 2; i++) {
            friends[i] = new ContentValues();
            friends[i].put("thread", "TG:4:1:" + rows[i][0]);
            friends[i].put("threadtype", 4);
            friends[i].put("type", 1);
            friends[i].put("targetid", Integer.parseInt(rows[i][0]));
            avatars[i] = new ContentValues();
            avatars[i].put("_id", AvatarTable.buildKey(Integer.parseInt(rows[i][0]), 1));
            avatars[i].put("type", 1);
            avatars[i].put("targetid", Integer.parseInt(rows[i][0]));
            avatars[i].put("nickname", rows[i][1]);
            avatars[i].put("pinyin", rows[i][1]);
            avatars[i].put("py", rows[i][2]);
        }
        context.getContentResolver().bulkInsert(FriendTable.getInstance().buildUri(1, 0), friends);
        context.getContentResolver().bulkInsert(AvatarTable.getInstance().buildUri(1, 0), avatars);
        // the next sync replaces the friends instead of doubling them
        context.getContentResolver().bulkInsert(FriendTable.getInstance().buildUri(1, 0), friends);

        Cursor c = context.getContentResolver().query(FriendTable.getInstance().buildUri(3, 0),
                FriendTable.getProjection(3), null, null, AvatarTable.qualify("py") + " ASC");
        assertEquals(2, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals("A", c.getString(9));
        assertEquals(6, c.getInt(c.getColumnIndex("targetid")));
        assertEquals("a", c.getString(c.getColumnIndex("nickname")));
        c.close();
    }
}
