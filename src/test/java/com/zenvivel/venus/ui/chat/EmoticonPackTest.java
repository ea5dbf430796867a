package com.zenvivel.venus.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.ShopCatalog;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A bought emoticon pack is downloaded from its page in the shop (the chat's 去商城, the 表情 tab's pack;
 * messages/getfacepakeageurl + its zip), then one of its faces is sent from the chat's face panel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmoticonPackTest {

    UsersApi.Account me;
    UsersApi.Account peer;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        me = UsersApi.createAccount("jia@example.com", "secret1", "阿甲");
        peer = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    static byte[] png(int color) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The shown view that the test takes and that lies on the screen (a pager also holds pages off it), or null. */
    static View onScreen(View v, Predicate<View> test) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (test.test(v) && v.isShown() && v.getWidth() > 0 && at[0] >= 0 && at[0] < v.getResources().getDisplayMetrics().widthPixels) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void downloadsAPackAndSendsOneOfItsFaces() throws Exception {
        Map<Integer, byte[]> faces = new LinkedHashMap<Integer, byte[]>();
        faces.put(702, png(Color.BLUE));
        faces.put(701, png(Color.RED));
        MessagesApi.addFacePack(7, faces);
        ShopCatalog.addItem(507, "萌兔表情", 3, 12, 7, 50, 1);
        MessagesApi.setOwned(me.accountid, 507, 1);

        final ChatActivity chat = ChatActivityTest.openChat(peer.accountid);
        // the tip over the chat offers the shop
        assertTrue(AppDriver.idleUntil(() -> chat.findViewById(R.id.chat_go_shop).isShown(), 5000));
        AppDriver.tap(chat.findViewById(R.id.chat_go_shop));
        final Activity shop = AppDriver.followNext(3000);
        // the ad is as high as its picture: a finger taps it once the picture came and the ad was laid out with it
        final Predicate<View> ad = v -> v.getId() == R.id.shop_top_img_ad && v.getHeight() > 0 && !v.isLayoutRequested();
        assertTrue(AppDriver.idleUntil(() -> onScreen(shop.getWindow().getDecorView(), ad) != null, 10000));
        AppDriver.screenshot(shop, "emoticon_shop");
        AppDriver.tap(onScreen(shop.getWindow().getDecorView(), ad));
        final Activity pack = AppDriver.followNext(3000);
        final TextView download = (TextView) pack.findViewById(R.id.shop_countenance_buy);
        assertTrue(AppDriver.idleUntil(() -> "下载".equals(download.getText().toString()), 5000));
        AppDriver.tap(download);
        final EmotionDownLoad packs = EmotionDownLoad.getInstance(RuntimeEnvironment.getApplication(), me.accountid);
        assertTrue(AppDriver.idleUntil(() -> packs.isDownloaded(7), 15000));
        assertEquals(1, packs.getCount());
        assertEquals(701, packs.getFaceId(0, 0));
        pack.onBackPressed();
        shop.onBackPressed();
        AppDriver.idle(500);

        AppDriver.tap(chat.findViewById(R.id.chat_face_btn));
        AppDriver.idle(300);
        // Tabs: emoji, default faces, then the downloaded pack.
        ViewGroup tabs = (ViewGroup) ((HorizontalScrollView) chat.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        AppDriver.tap(tabs.getChildAt(2));
        AppDriver.idle(300);
        // the emoji tab lost its highlight to the tapped one
        assertNotEquals(Color.WHITE, ((ColorDrawable) tabs.getChildAt(0).getBackground()).getColor());
        GridView grid = (GridView) onScreen(chat.findViewById(R.id.emoticon_viewpager), v -> v instanceof GridView);
        assertEquals(2, grid.getAdapter().getCount());
        AppDriver.screenshot(chat, "emoticon_pack_panel");
        AppDriver.tap(grid.getChildAt(0));

        final String thread = chat.thread;
        assertTrue(AppDriver.idleUntil(() -> !TmessagesApi.messages(thread).isEmpty(), 10000));
        assertEquals(5, TmessagesApi.messages(thread).get(0).contenttype);
        assertEquals(701, TmessagesApi.messages(thread).get(0).faceid);
        AppDriver.idle(500);
        AppDriver.screenshot(chat, "emoticon_sent");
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
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        final EmotionDownLoad packs = EmotionDownLoad.getInstance(RuntimeEnvironment.getApplication(), me.accountid);
        packs.downloadEmotion(8);
        AppDriver.idle(2000);
        assertTrue(!packs.isDownloaded(8));
    }
}
