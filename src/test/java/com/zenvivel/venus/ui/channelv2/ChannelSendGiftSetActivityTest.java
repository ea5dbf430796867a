package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Job I13: the chief sets the channel's gift scenes: a picked icon and the texts listeners see. */
@RunWith(RobolectricTestRunner.class)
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
        File picked = new File(activity.getCacheDir(), "rose.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        activity.flowerAvatar.performClick();
        activity.onPhotosPicked(1, new ArrayList<String>(Arrays.asList(picked.getPath())));
        activity.saluteEdit.setText("礼炮响起来");
        Shadows.shadowOf(activity).clickMenuItem(R.id.home_bar_right);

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
