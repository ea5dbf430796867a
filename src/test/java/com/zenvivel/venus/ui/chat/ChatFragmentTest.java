package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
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
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDVoice;

import org.apache.http.HttpEntity;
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The messages page (the home's page 0, ChatFragment) lists the conversations that came; a row opens its
 * chat, a pull asks tmessages/spull, a row swiped aside is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatFragmentTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        me = UsersApi.createAccount("jia@example.com", "secret1", "阿甲");
        me.isready = 0;
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    static String texts(Activity activity) {
        return String.join("\n", AppDriver.visibleTexts(activity));
    }

    /** What from's phone sends into the chat with to (tmessages/send, the input the chat builds). */
    public static void send(int from, int to, TmessagesSend.Input input) throws Exception {
        input.setThread(TmessagesApi.chatKey(from, to));
        input.setSubtype(1);
        HttpEntity entity = input.buildEntity();
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "tmessages/send").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(from));
        c.setRequestProperty("Content-Type", entity.getContentType().getValue());
        OutputStream out = c.getOutputStream();
        entity.writeTo(out);
        out.close();
        assertEquals(200, c.getResponseCode());
    }

    /** Signs 阿甲 in and swipes the home to the messages page; returns its conversation list once it shows a row. */
    public static ChatFragment openMessages(final HomeNewActivity home) {
        TestAccounts.swipeToPage(home, 0);
        ChatFragment list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            list = f instanceof ChatFragment ? (ChatFragment) f : list;
        }
        final ChatFragment messages = list;
        assertTrue(AppDriver.idleUntil(() -> messages.adapter.getCount() == 1, 10000));
        AppDriver.idle(300);
        return messages;
    }

    /** The shown row of the first conversation. */
    static View firstRow(ChatFragment list) {
        return list.messageList.getChildAt(list.messageList.getHeaderViewsCount() - list.messageList.getFirstVisiblePosition());
    }


    /**
     * What 阿乙 sent shows on 阿甲's messages page, after the card that offers to follow a stranger; the row opens
     * the chat, whose follow button follows 阿乙. A pull asks for more; the row swiped aside is deleted.
     */
    @Test
    public void listsOpensPullsAndDeletesConversations() throws Exception {
        TmessagesSend.Input text = new TmessagesSend.Input();
        text.setContenttype(1);
        text.setMessage("晚上一起吃饭吗");
        send(peer.accountid, me.accountid, text);
        final HomeNewActivity home = TestAccounts.signInHome("jia@example.com", "secret1", "阿甲");
        final ChatFragment list = openMessages(home);
        assertTrue(texts(home).contains("晚上一起吃饭吗"));
        assertTrue(texts(home).contains("阿乙"));
        AppDriver.screenshot(home, "chat_list_received");
        // the avatar sits at the row's left edge, left of the name
        int[] avatar = new int[2];
        int[] name = new int[2];
        home.findViewById(R.id.card2_icon_view).getLocationInWindow(avatar);
        home.findViewById(R.id.card2_title_view).getLocationInWindow(name);
        assertTrue(avatar[0] < name[0] && avatar[0] < home.getResources().getDisplayMetrics().widthPixels / 8);

        AppDriver.tap(firstRow(list));
        final ChatActivity chat = (ChatActivity) AppDriver.followNext(3000);
        assertEquals(TmessagesApi.chatKey(me.accountid, peer.accountid), chat.thread);
        assertTrue(AppDriver.idleUntil(() -> texts(chat).contains("晚上一起吃饭吗")
                && texts(chat).contains("阿乙还不是你关注的人，要关注TA吗？"), 10000));
        AppDriver.screenshot(chat, "chat_received");
        AppDriver.tap(chat.findViewById(R.id.attention_btn));
        assertTrue(AppDriver.idleUntil(() -> texts(chat).contains("你可在[个人中心>关注]找到TA"), 10000));
        assertTrue(FeedsApi.following(me.accountid).contains(peer.accountid));
        chat.onBackPressed();
        AppDriver.idle(500);

        // Pulling the list down asks tmessages/spull: 阿乙's thread is new since the last pull.
        AppDriver.drag(list.messageList, 0.5f, 500, 200);
        assertTrue(AppDriver.idleUntil(() -> "捞到1个话题".equals(list.tipView.getText().toString()), 10000));
        AppDriver.idle(2000);

        // Delete: swipe the row aside to show its delete button, which asks first.
        View row = firstRow(list);
        AppDriver.swipe(row, true);
        AppDriver.idle(500);
        assertTrue(row.getScrollX() > 0);
        AppDriver.screenshot(home, "chat_list_swiped");
        AppDriver.tap(row.findViewById(R.id.conv_del));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        AppDriver.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> list.adapter.getCount() == 0, 10000));
    }

    /**
     * The bubble 阿乙 uses, new on the server, is fetched at 阿甲's sign-in, kept in
     * bubblelist.dat and drawn (its art and colour) on 阿乙's voice in the chat.
     */
    @Test
    public void aBubbleNewAtSignInIsKeptAndDrawnOnItsOwnersVoice() throws Exception {
        ShopCatalog.addItem(907, "蓝气泡", 5, 0, 7, 100, 1);
        MessagesApi.setOwned(peer.accountid, 907, 1);
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "users/setvcolor").openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(peer.accountid));
        c.setDoOutput(true);
        c.getOutputStream().write("colorid=7".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        TmessagesSend.Input input = new TmessagesSend.Input();
        input.setContenttype(4);
        input.setVoice(voice.getPath());
        input.setVoicetime(3);
        send(peer.accountid, me.accountid, input);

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
        HomeNewActivity home = TestAccounts.signInHome("jia@example.com", "secret1", "阿甲");
        File list = new File(AppConfig.getHdBubbleListDir(RuntimeEnvironment.getApplication()), "bubblelist.dat");
        assertTrue(AppDriver.idleUntil(() -> new String(Files.readAllBytes(list.toPath()), "UTF-8").contains("3366ff"), 10000));
        AppDriver.tap(firstRow(openMessages(home)));
        final ChatActivity chat = (ChatActivity) AppDriver.followNext(3000);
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
