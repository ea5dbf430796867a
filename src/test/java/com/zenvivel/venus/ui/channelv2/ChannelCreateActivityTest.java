package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.ui.shop.MallDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * "创建频道" on the channels screen's 我的 tab leads to the creation card's shop page without a card, and with
 * one to the creation screen, whose category comes from ChannelClassifyActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelCreateActivityTest {

    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("me@example.com", "secret1", "我");
        account.isready = 0;
        me = account.accountid;
    }

    /** Taps "创建频道" on the channels screen's 我的 tab, from the signed-in home; returns the screen it started. */
    static Intent tapCreate() throws IOException {
        Activity channels = ChannelActivityTest.openChannels("me@example.com", "secret1", "我");
        ChannelActivityTest.tapTab(channels, "我的");
        AppDriver.tap(channels.findViewById(R.id.channel_create));
        return AppDriver.idleUntilStarted(5000);
    }

    /** The view of the activity's window that shows the text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(final Activity activity, final String text) {
        return AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(activity).contains(text);
            }
        }, 5000);
    }

    @Test
    public void withoutACardTheShopOffersIt() throws IOException {
        Intent next = tapCreate();
        assertNotNull(next);
        assertEquals(MallDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity shop = AppDriver.launch(next);
        assertTrue(shows(shop, "频道创建卡"));
        AppDriver.screenshot(shop, "channel_create_card_shop");
    }

    /** The description takes a word typed key by key, and counts down what is left. */
    @Test
    public void theDescriptionTakesEveryKey() throws IOException {
        MessagesApi.setOwned(me, 80, 1);
        ChannelCreateActivity create = (ChannelCreateActivity) AppDriver.launch(tapCreate());
        AppDriver.tap(create.findViewById(R.id.create_channel_desc));
        for (int key : new int[] {KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_G}) {
            create.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            create.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("song", create.mDesEditText.getText().toString());
        assertEquals("您还可以输入52位", create.maxWordView.getText().toString());
    }

    /** With a card: name, album icon and description; 创建 asks for a category, which the category screen gives. */
    @Test
    public void createsTheChannelWithACard() throws IOException {
        MessagesApi.setOwned(me, 80, 1);
        Intent next = tapCreate();
        assertEquals(ChannelCreateActivity.class.getName(), next.getComponent().getClassName());
        ChannelCreateActivity create = (ChannelCreateActivity) AppDriver.launch(next);
        ((EditText) create.findViewById(R.id.label_name)).setText("好声音");
        // The icon is a photo picked from the album.
        AppDriver.tap(create.findViewById(R.id.button_set_bg));
        SendGankActivityTest.pickAlbumPhoto(create);
        ((EditText) create.findViewById(R.id.create_channel_desc)).setText("每天一首歌");
        AppDriver.tap(create.findViewById(R.id.button_create));
        assertEquals("请选择频道分类", ShadowToast.getTextOfLatestToast());
        assertTrue(FmApi.channels().isEmpty());

        // The category row lists the categories; "音乐" is picked and confirmed.
        AppDriver.tap(create.findViewById(R.id.channel_create_classify_layout));
        Intent classifyIntent = AppDriver.idleUntilStarted(3000);
        ChannelClassifyActivity classify = (ChannelClassifyActivity) AppDriver.launch(classifyIntent);
        assertTrue(shows(classify, "音乐"));
        AppDriver.tap(((View) find(classify.getWindow().getDecorView(), "音乐").getParent())
                .findViewById(R.id.channel_classify_downview));
        AppDriver.screenshot(classify, "channel_classify");
        AppDriver.clickActionItem(classify, "确定");
        shadowOf(create).receiveResult(classifyIntent, shadowOf(classify).getResultCode(),
                shadowOf(classify).getResultIntent());

        AppDriver.idle(300);
        AppDriver.screenshot(create, "channel_create_album_icon");
        AppDriver.tap(create.findViewById(R.id.button_create));
        Intent opened = AppDriver.idleUntilStarted(5000);
        assertEquals(ChannelSingleActivity.class.getName(), opened.getComponent().getClassName());
        FmApi.Channel channel = FmApi.channel(opened.getIntExtra("extra_fmid", 0));
        assertEquals("好声音", channel.title);
        assertEquals("每天一首歌", channel.description);
        assertEquals(2, channel.categoryid);
        assertEquals(me, channel.chief);
        assertTrue(channel.icon.startsWith(Backend.baseUrl() + "users/file/"));
        assertEquals(0, MessagesApi.owned(me, 80));
    }
}
