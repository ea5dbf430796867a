package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.stub.backend.UtagsApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.widget.HDAutoFolwView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** Chat with a user from their home page's 发私信 (peer header, text sent through tmessages/send, rows kept). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatActivityTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        me = UsersApi.createAccount("jia@example.com", "secret1", "阿甲");
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    /**
     * Signs 阿甲 in to the home, following peer, whose topic the home feed shows; its avatar opens peer's home page,
     * whose 发私信 opens the chat.
     */
    static ChatActivity openChat(int peer) {
        UsersApi.Account me = UsersApi.accountByName("jia@example.com");
        me.isready = 0;
        TopicsApi.addTopic(peer, "今天聊什么", "", 5, "", 0);
        FeedsApi.follow(me.accountid, peer);
        final HomeNewActivity home = TestAccounts.signInHome("jia@example.com", "secret1", "阿甲");
        assertTrue(AppDriver.idleUntil(() -> home.findViewById(R.id.feed_avatar_area) != null
                && home.findViewById(R.id.feed_avatar_area).isShown(), 10000));
        AppDriver.tap(home.findViewById(R.id.feed_avatar_area));
        final android.app.Activity profile = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> profile.findViewById(R.id.user_center_send_voice_linear).isShown()
                && profile.findViewById(R.id.user_center_send_voice_linear).hasOnClickListeners(), 10000));
        AppDriver.tap(profile.findViewById(R.id.user_center_send_voice_linear));
        ChatActivity chat = (ChatActivity) AppDriver.followNext(3000);
        AppDriver.idle(500);
        return chat;
    }

    static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText(text);
        AppDriver.tap(chat.findViewById(R.id.chat_send));
    }

    /** send_status of the newest row of the thread, or -1 when there is none. */
    public static int lastStatus(String thread) {
        Cursor c = ChatMessageTable.getInstance().queryByThread(RuntimeEnvironment.getApplication(), thread);
        try {
            return c.moveToLast() ? c.getInt(c.getColumnIndexOrThrow("send_status")) : -1;
        } finally {
            c.close();
        }
    }

    /** Starts the backend again with its state; false while its port is not free yet. */
    static boolean restart() {
        try {
            Backend.start();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Test
    public void sendsTextAndKeepsTheRowAndConversation() throws Exception {
        final ChatActivity chat = openChat(peer.accountid);
        final String thread = TmessagesApi.chatKey(me.accountid, peer.accountid);
        assertEquals(thread, chat.thread);
        // The peer header comes from tmessages/getpeerinfo.
        assertTrue(AppDriver.idleUntil(() -> "阿乙".equals(((TextView) chat.findViewById(R.id.username)).getText().toString()), 5000));

        type(chat, "你好呀");
        assertTrue(AppDriver.idleUntil(() -> lastStatus(thread) == SendStatus.SUCCESS.ordinal(), 10000));
        assertEquals(1, TmessagesApi.messages(thread).size());
        assertEquals("你好呀", TmessagesApi.messages(thread).get(0).text);
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input_text)).getText().toString());

        // The heart in the header: tmessages/hichat, then the conversation row keeps it.
        TextView heartWord = (TextView) chat.findViewById(R.id.other_heat_word);
        assertEquals("开心", heartWord.getText().toString());
        AppDriver.tap(chat.findViewById(R.id.other_heat));
        assertTrue(AppDriver.idleUntil(() -> chat.findViewById(R.id.other_heat).isSelected(), 10000));
        assertEquals("已开心", heartWord.getText().toString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        AppDriver.idle(300);
        AppDriver.screenshot(chat, "chat_sent");

        Cursor conv = RuntimeEnvironment.getApplication().getContentResolver().query(
                ConversationTable.getInstance().buildUri(1, 0), null, "thread=?", new String[]{thread}, null);
        assertNotNull(conv);
        assertTrue(conv.moveToFirst());
        assertEquals("阿乙", conv.getString(conv.getColumnIndexOrThrow("digestuser")));
        assertEquals(1, conv.getInt(conv.getColumnIndexOrThrow("heart")));
        conv.close();
    }

    /** With the server out of reach a send is marked failed and toasted; its icon offers to resend it, which then goes through. */
    @Test
    public void aFailedSendIsMarkedAndResentFromItsIcon() throws Exception {
        final ChatActivity chat = openChat(peer.accountid);
        final String thread = chat.thread;
        Backend.stop();
        type(chat, "在吗");
        assertTrue(AppDriver.idleUntil(() -> lastStatus(thread) == SendStatus.FAIL.ordinal(), 10000));
        assertEquals("网络访问错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        for (int tries = 1; !restart() && tries < 50; tries++) {
            AppDriver.idle(100); // the closed server may hold its port a moment longer
        }
        assertTrue(TmessagesApi.messages(thread).isEmpty());
        AppDriver.idle(300);
        AppDriver.screenshot(chat, "chat_send_failed");

        assertTrue(chat.findViewById(R.id.friend_message_resend_word).isShown());
        AppDriver.tap(chat.findViewById(R.id.friend_message_listen));
        AlertDialog resend = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(resend.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> lastStatus(thread) == SendStatus.SUCCESS.ordinal(), 10000));
        assertEquals("在吗", TmessagesApi.messages(thread).get(0).text);
    }

    /**
     * Five lines from 阿乙 bring 给TA贴标签. Its picker shows 阿乙's wall (开朗) picked and suggestions below, with the
     * field, 添加, 换一批 and 完成 under them; a picked suggestion and a tag of my own, 完成, go on 阿乙's wall, not mine.
     */
    @Test
    public void tagsTheOtherSideFromTheChat() throws Exception {
        me.isready = 0;
        HttpURLConnection own = (HttpURLConnection) new URL(Backend.baseUrl() + "utags/setutags").openConnection();
        own.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(peer.accountid));
        own.setDoOutput(true);
        own.getOutputStream().write("from=1&utagids=1".getBytes("UTF-8")); // 阿乙 tagged themself 开朗
        assertEquals(200, own.getResponseCode());
        for (int i = 1; i <= 5; i++) {
            TmessagesSend.Input line = new TmessagesSend.Input();
            line.setContenttype(1);
            line.setMessage("第" + i + "句");
            ChatFragmentTest.send(peer.accountid, me.accountid, line);
        }
        HomeNewActivity home = TestAccounts.signInHome("jia@example.com", "secret1", "阿甲");
        AppDriver.tap(ChatFragmentTest.firstRow(ChatFragmentTest.openMessages(home)));
        final ChatActivity chat = (ChatActivity) AppDriver.followNext(3000);
        final View makeTag = chat.findViewById(R.id.chat_make_tag);
        assertTrue(AppDriver.idleUntil(() -> makeTag.isShown()
                && (makeTag.getAnimation() == null || makeTag.getAnimation().hasEnded()), 30000));
        AppDriver.tap(makeTag);

        final HDAutoFolwView tags = (HDAutoFolwView) chat.findViewById(R.id.chat_tag_layout);
        assertTrue(AppDriver.idleUntil(() -> tags.getChildCount() == 12, 10000));
        assertEquals("开朗", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("1", tags.getChildAt(0).getContentDescription());
        TextView suggestion = (TextView) tags.getChildAt(1);
        String picked = suggestion.getText().toString();
        AppDriver.tap(suggestion);
        assertEquals("1", suggestion.getContentDescription());
        // the field, 添加, 换一批 and 完成 show below the tags, each a finger high
        for (int id : new int[] {R.id.chat_diy_edit, R.id.chat_diy_add, R.id.chat_tag_refresh, R.id.chat_tag_complete}) {
            View control = chat.findViewById(id);
            assertTrue(control.isShown() && control.getHeight() >= 40 * chat.getResources().getDisplayMetrics().density);
        }
        AppDriver.tap(chat.findViewById(R.id.chat_diy_edit));
        ((EditText) chat.findViewById(R.id.chat_diy_edit)).setText("吃货");
        AppDriver.tap(chat.findViewById(R.id.chat_diy_add));
        assertTrue(AppDriver.idleUntil(() -> "吃货".equals(((TextView) tags.getChildAt(0)).getText().toString()), 5000));
        AppDriver.screenshot(chat, "chat_tag_picker");
        AppDriver.tap(chat.findViewById(R.id.chat_tag_complete));

        assertTrue(AppDriver.idleUntil(() -> UtagsApi.tags(peer.accountid).size() == 3, 10000));
        assertEquals(Arrays.asList("开朗", picked, "吃货"), UtagsApi.tags(peer.accountid));
        assertTrue(UtagsApi.tags(me.accountid).isEmpty());
    }
}
