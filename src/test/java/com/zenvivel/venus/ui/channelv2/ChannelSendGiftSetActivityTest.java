package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The chief sets the channel's gift scenes: a picked icon and the texts listeners see. (Nothing in the app opens
 * the gift scenes, so the test does.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelSendGiftSetActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        FmApi.Channel channel = FmApi.addChannel(33, "晚安", "", "");
        channel.chief = me;
        channel.roles.put(me, 1);
        channel.beg.put("gift", "送我玫瑰吧");
    }

    @Test
    public void setsAnIconAndATextAndKeepsTheRest() throws Exception {
        final ChannelSendGiftSetActivity activity = (ChannelSendGiftSetActivity) AppDriver.launch(new Intent(
                RuntimeEnvironment.getApplication(), ChannelSendGiftSetActivity.class).putExtra("channel_id", 33));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "送我玫瑰吧".equals(activity.giftEdit.getText().toString());
            }
        }, 5000));

        // The rose scene's icon is picked from the album (the device has its DCIM folder).
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        AppDriver.tap(activity.flowerAvatar);
        SendGankActivityTest.pickAlbumPhoto(activity);
        activity.saluteEdit.setText("礼炮响起来");
        AppDriver.screenshot(activity, "channel_gift_scenes");
        AppDriver.clickActionItem(activity, "确定");

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "设置成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000));
        FmApi.Channel channel = FmApi.channel(33);
        assertEquals("送我玫瑰吧", channel.beg.get("gift"));
        assertEquals("礼炮响起来", channel.beg.get("salute"));
        assertTrue(channel.beg.get("gifticon").startsWith(Backend.baseUrl() + "users/file/"));
        assertEquals(null, channel.beg.get("saluteicon"));
    }
}
