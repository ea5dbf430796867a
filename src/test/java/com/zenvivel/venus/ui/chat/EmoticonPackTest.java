package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Job E4: download an emoticon pack (messages/getfacepakeageurl + its zip) and send a face from it. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonPackTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        me = UsersApi.accountByName("jia@example.com");
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static GridView findGrid(View view) {
        if (view instanceof GridView && view.isShown()) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) view).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void downloadsAPackAndSendsOneOfItsFaces() {
        Map<Integer, byte[]> faces = new LinkedHashMap<Integer, byte[]>();
        faces.put(702, png(Color.BLUE));
        faces.put(701, png(Color.RED));
        MessagesApi.addFacePack(7, faces);

        final EmotionDownLoad packs = EmotionDownLoad.getInstance(RuntimeEnvironment.getApplication(), me.accountid);
        packs.downloadEmotion(7);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return packs.isDownloaded(7);
            }
        }, 15000));
        assertEquals(1, packs.getCount());
        assertEquals(701, packs.getFaceId(0, 0));

        final ChatActivity chat = ChatActivityTest.openChat(peer.accountid, "阿乙");
        chat.findViewById(R.id.chat_face_btn).performClick();
        AppDriver.idle(300);
        // Tabs: emoji, default faces, then the downloaded pack.
        ViewGroup tabs = (ViewGroup) ((HorizontalScrollView) chat.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        AppDriver.idle(300);
        GridView grid = findGrid(chat.findViewById(R.id.emoticon_viewpager));
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        final String thread = chat.thread;
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TmessagesApi.messages(thread).isEmpty();
            }
        }, 10000));
        assertEquals(5, TmessagesApi.messages(thread).get(0).contenttype);
        assertEquals(701, TmessagesApi.messages(thread).get(0).faceid);
    }

    @Test
    public void theBuiltInFacesKeepTheirResourceIds() {
        assertEquals(0x7f02007a, R.drawable.emoji_01);
        assertEquals((Integer) R.drawable.emoji_01, EmoticonData.getEmojiIds().get(0));
        assertEquals((Integer) R.drawable.emoji_36, EmoticonData.getEmojiIds().get(35));
        assertEquals((Integer) R.drawable.angel_demon01, EmoticonData.getDefaultIds().get(0));
        assertEquals((Integer) R.drawable.angel_demon33, EmoticonData.getDefaultIds().get(32));
    }

    @Test
    public void anUnknownPackIsNotListed() {
        final EmotionDownLoad packs = EmotionDownLoad.getInstance(RuntimeEnvironment.getApplication(), me.accountid);
        packs.downloadEmotion(8);
        AppDriver.idle(2000);
        assertTrue(!packs.isDownloaded(8));
    }
}
