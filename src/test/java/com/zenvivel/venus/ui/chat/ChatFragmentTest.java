package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.BubbleManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragmentActivity;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.widget.CardStyle2View;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Job E1: the conversation list (ChatFragment): rows from the conversation table, open, pull, delete. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        me = UsersApi.accountByName("jia@example.com");
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
        // The guide is shown on the first visit only; it is ChatGuideFragment's own business.
        RuntimeEnvironment.getApplication().getSharedPreferences("message_guide", 0).edit()
                .putBoolean("message_guide_tag_key", false).commit();
    }

    @Test
    public void listsOpensPullsAndDeletesConversations() {
        // A conversation comes about by chatting (job E2).
        ChatActivity chat = ChatActivityTest.openChat(peer.accountid, null);
        ChatActivityTest.type(chat, "第一句");
        final String thread = TmessagesApi.chatKey(me.accountid, peer.accountid);
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConversationTable.getInstance().getUnreadCount(RuntimeEnvironment.getApplication()) >= 0
                        && !TmessagesApi.messages(thread).isEmpty();
            }
        }, 10000);
        chat.finish();
        AppDriver.idle(300);

        BaseFragmentActivity host = openList();
        final ChatFragment list = (ChatFragment) host.getSupportFragmentManager().findFragmentByTag(BaseFragmentActivity.tag);
        assertNotNull(list);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter != null && list.adapter.getCount() == 1;
            }
        }, 10000));
        AppDriver.idle(300);
        final int position = list.messageList.getHeaderViewsCount();
        View row = list.messageList.getChildAt(position - list.messageList.getFirstVisiblePosition());
        assertEquals("阿乙", ((CardStyle2View) row.getTag()).titleView.getText().toString());

        // Tapping the row opens the chat of that thread.
        list.messageList.performItemClick(row, position, 0);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(thread, opened.getStringExtra("thread"));

        // Pulling asks tmessages/spull; nothing new for me here.
        list.refreshListener.onScrollFinished(list.messageList);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "捞不到...话题被抢光了！".equals(list.tipView.getText().toString());
            }
        }, 10000));

        // The pull set the adapter again, so the row is a new view now.
        AppDriver.idle(300);
        row = list.messageList.getChildAt(position - list.messageList.getFirstVisiblePosition());
        // Delete: swipe the row left (the list's slide listener) to show its delete button, which asks first.
        int[] at = new int[2];
        list.messageList.getLocationOnScreen(at);
        float y = at[1] + row.getTop() + row.getHeight() / 2f;
        float x = at[0] + row.getLeft() + row.getWidth() - 20;
        long t = android.os.SystemClock.uptimeMillis();
        list.touchHelper.onTouch(list.messageList, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.touchHelper.onTouch(list.messageList, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 300, y, 0));
        list.touchHelper.onTouch(list.messageList, MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 300, y, 0));
        AppDriver.idle(500);
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.conv_del).performClick();
        AppDriver.idle(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter.getCount() == 0;
            }
        }, 10000));
    }

    /** The conversation list (the home's messages page) on its own. */
    static BaseFragmentActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseFragmentActivity.class);
        intent.putExtra("fragmentname", ChatFragment.class.getName());
        intent.putExtra("title", "私信");
        return (BaseFragmentActivity) AppDriver.launch(intent);
    }

    static String texts(Activity activity) {
        return String.join("\n", AppDriver.visibleTexts(activity));
    }

    /**
     * E1/E2 received: what 阿甲 sends shows in 阿乙's conversation list and chat,
     * after the card that offers to follow a stranger; its follow button follows 阿甲.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aMessageFromAnotherAccountShowsInItsListAndChat() throws Exception {
        ChatActivity chat = ChatActivityTest.openChat(peer.accountid, null);
        ChatActivityTest.type(chat, "晚上一起吃饭吗");
        final String thread = TmessagesApi.chatKey(me.accountid, peer.accountid);
        assertTrue(AppDriver.idleUntil(() -> ChatActivityTest.lastStatus(thread) == SendStatus.SUCCESS.ordinal(), 10000));
        chat.finish();

        TestAccounts.logIn("yi@example.com", "secret2", "阿乙");
        BaseFragmentActivity host = openList();
        assertTrue(AppDriver.idleUntil(() -> texts(host).contains("晚上一起吃饭吗"), 10000));
        AppDriver.idle(300);
        assertTrue(texts(host).contains("阿甲"));
        AppDriver.screenshot(host, "chat_list_received");
        // the avatar sits at the row's left edge, left of the name
        int[] avatar = new int[2];
        int[] name = new int[2];
        host.findViewById(R.id.card2_icon_view).getLocationInWindow(avatar);
        host.findViewById(R.id.card2_title_view).getLocationInWindow(name);
        assertTrue(avatar[0] < name[0] && avatar[0] < host.getResources().getDisplayMetrics().widthPixels / 8);

        ChatFragment list = (ChatFragment) host.getSupportFragmentManager().findFragmentByTag(BaseFragmentActivity.tag);
        int position = list.messageList.getHeaderViewsCount();
        list.messageList.performItemClick(list.messageList.getChildAt(position - list.messageList.getFirstVisiblePosition()), position, 0);
        final ChatActivity received = (ChatActivity) AppDriver.launch(shadowOf(host).getNextStartedActivity());
        assertEquals(thread, received.thread);
        assertTrue(AppDriver.idleUntil(() -> texts(received).contains("晚上一起吃饭吗")
                && texts(received).contains("阿甲还不是你关注的人，要关注TA吗？"), 10000));
        AppDriver.screenshot(received, "chat_received");

        received.findViewById(R.id.attention_btn).performClick();
        assertTrue(AppDriver.idleUntil(() -> texts(received).contains("你可在[个人中心>关注]找到TA"), 10000));
        assertTrue(FeedsApi.following(peer.accountid).contains(me.accountid));
    }

    /**
     * B5: the bubble 阿乙 uses, new on the server, is fetched at 阿甲's sign-in, kept in
     * bubblelist.dat and drawn (its art and colour) on 阿乙's voice in the chat.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBubbleNewAtSignInIsKeptAndDrawnOnItsOwnersVoice() throws Exception {
        ShopCatalog.addItem(907, "蓝气泡", 5, 0, 7, 100, 1);
        MessagesApi.setOwned(peer.accountid, 907, 1);
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "users/setvcolor").openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(peer.accountid));
        c.setDoOutput(true);
        c.getOutputStream().write("colorid=7".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        TestAccounts.logIn("yi@example.com", "secret2", "阿乙");
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        ChatActivityTest.openChat(me.accountid, null).sendVoice(voice.getPath(), 3);
        final String thread = TmessagesApi.chatKey(me.accountid, peer.accountid);
        assertTrue(AppDriver.idleUntil(() -> ChatActivityTest.lastStatus(thread) == SendStatus.SUCCESS.ordinal(), 10000));

        // bubble 7 comes out: a blue label, its art (solid light blue) in its zip
        UsersApi.addBubble(7, "蓝", "b7.png", "3366ff", "ffffff");
        Bitmap blue = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFFBBD4FF);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(zip);
        for (String part : new String[] {"_left_p", "_left_n1", "_left_n2", "_left_n"}) {
            out.putNextEntry(new ZipEntry("b7" + part + ".png"));
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        out.close();
        UsersApi.putFile("vandroid_7.zip", zip.toByteArray());

        BubbleManager.instance = null; // as in a fresh process
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        File list = new File(AppConfig.getHdBubbleListDir(RuntimeEnvironment.getApplication()), "bubblelist.dat");
        assertTrue(AppDriver.idleUntil(() -> new String(Files.readAllBytes(list.toPath()), "UTF-8").contains("3366ff"), 10000));
        BaseFragmentActivity host = openList();
        assertTrue(AppDriver.idleUntil(() -> texts(host).contains("阿乙"), 10000));
        ChatFragment conversations = (ChatFragment) host.getSupportFragmentManager().findFragmentByTag(BaseFragmentActivity.tag);
        int position = conversations.messageList.getHeaderViewsCount();
        conversations.messageList.performItemClick(conversations.messageList.getChildAt(position - conversations.messageList.getFirstVisiblePosition()), position, 0);
        final ChatActivity chat = (ChatActivity) AppDriver.launch(shadowOf(host).getNextStartedActivity());
        assertTrue(AppDriver.idleUntil(() -> {
            ListView rows = chat.chatListFragment.getListView();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View v = rows.getChildAt(i).findViewById(R.id.chat_list_voice);
                if (v != null && v.isShown()) {
                    HDBubbleView bubble = ((HDVoice) v).getBubbleView();
                    return bubble.timeView.getCurrentTextColor() == 0xFF3366FF && bubble.bitmaps.image.getPixel(1, 1) == 0xFFBBD4FF;
                }
            }
            return false;
        }, 10000));
        AppDriver.screenshot(chat, "chat_bubble");
    }
}
