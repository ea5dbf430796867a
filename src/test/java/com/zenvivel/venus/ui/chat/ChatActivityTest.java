package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job E2: chat with a user from ChatActivity (peer header, text sent through tmessages/send, rows kept). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        me = UsersApi.accountByName("jia@example.com");
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    static ChatActivity openChat(int accountId, String nickname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("accountid", accountId);
        intent.putExtra("nickname", nickname);
        ChatActivity chat = (ChatActivity) AppDriver.launch(intent);
        AppDriver.idle(500);
        return chat;
    }

    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /** send_status of the newest row of the thread, or -1 when there is none. */
    static int lastStatus(String thread) {
        Cursor c = ChatMessageTable.getInstance().queryByThread(RuntimeEnvironment.getApplication(), thread);
        try {
            return c.moveToLast() ? c.getInt(c.getColumnIndexOrThrow("send_status")) : -1;
        } finally {
            c.close();
        }
    }

    @Test
    public void sendsTextAndKeepsTheRowAndConversation() {
        final ChatActivity chat = openChat(peer.accountid, null);
        final String thread = TmessagesApi.chatKey(me.accountid, peer.accountid);
        assertEquals(thread, chat.thread);
        // The peer header comes from tmessages/getpeerinfo.
        assertEquals("阿乙", ((TextView) chat.findViewById(R.id.username)).getText().toString());

        type(chat, "你好呀");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastStatus(thread) == SendStatus.SUCCESS.ordinal();
            }
        }, 10000));
        assertEquals(1, TmessagesApi.messages(thread).size());
        assertEquals("你好呀", TmessagesApi.messages(thread).get(0).text);
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input_text)).getText().toString());

        // The heart in the header: tmessages/hichat, then the conversation row keeps it.
        chat.findViewById(R.id.other_heat).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.findViewById(R.id.other_heat).isSelected();
            }
        }, 10000));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        Cursor conv = RuntimeEnvironment.getApplication().getContentResolver().query(
                ConversationTable.getInstance().buildUri(1, 0), null, "thread=?", new String[]{thread}, null);
        assertNotNull(conv);
        assertTrue(conv.moveToFirst());
        assertEquals("阿乙", conv.getString(conv.getColumnIndexOrThrow("digestuser")));
        assertEquals(1, conv.getInt(conv.getColumnIndexOrThrow("heart")));
        conv.close();
    }

    /** A message that came while I was away shows when its chat opens (as from a mail push), not only in the list. */
    @Test
    public void aMessageThatCameWhileAwayShowsWhenItsChatOpens() {
        TestAccounts.logIn("yi@example.com", "secret2", "阿乙");
        final String thread = TmessagesApi.chatKey(me.accountid, peer.accountid);
        type(openChat(me.accountid, null), "在吗");
        assertTrue(AppDriver.idleUntil(() -> lastStatus(thread) == SendStatus.SUCCESS.ordinal(), 10000));

        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        final ChatActivity chat = openChat(peer.accountid, null);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(chat).contains("在吗"), 10000));
    }

    @Test
    public void aSendTheServerRefusesIsMarkedFailedAndToasted() {
        final ChatActivity chat = openChat(99999, "没有这个人");
        final String thread = chat.thread;
        type(chat, "在吗");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastStatus(thread) == SendStatus.FAIL.ordinal();
            }
        }, 10000));
        assertEquals("对方不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(TmessagesApi.messages(thread).isEmpty());
    }
}
