package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Job I11: the chief adds a listener to the channel's blacklist by nickname and releases one from its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelBlacklistActivityTest {

    FmApi.Channel channel;
    UsersApi.Account troll;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        troll = UsersApi.createAccount("troll@example.com", "secret1", "捣乱的");
        TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        channel = FmApi.addChannel(88, "晨读", "", "");
        channel.chief = me;
        channel.roles.put(me, 1);
    }

    /** Opens the blacklist from the channel's settings screen. */
    ChannelBlacklistActivity open() {
        ChannelManageActivity manage = (ChannelManageActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelManageActivity.class)
                        .putExtra("channel_id", 88).putExtra("role", 1));
        manage.findViewById(com.zenvivel.venus.R.id.channel_manage_black_layout).performClick();
        ChannelBlacklistActivity activity = (ChannelBlacklistActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        return activity;
    }

    @Test
    public void addsByNickname() throws IOException {
        final ChannelBlacklistActivity activity = open();
        activity.nicknameInput.setText("捣乱的");
        activity.findViewById(com.zenvivel.venus.R.id.black_list_add).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 5000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.blacklistLoader.getCount() == 1;
            }
        }, 5000));
        assertTrue(channel.blacklist.containsKey(troll.accountid));
        // the empty list's picture gives way to the new row and its 解除 button
        assertTrue(ChannelCreateActivityTest.shows(activity, "解除"));
        AppDriver.screenshot(activity, "channel_blacklist_added");
    }

    @Test
    public void releasesAListedUser() throws IOException {
        channel.blacklist.put(troll.accountid, new int[] { troll.accountid, channel.chief,
                (int) (System.currentTimeMillis() / 1000) - 3 * 86400 });
        final ChannelBlacklistActivity activity = open();
        assertTrue(ChannelCreateActivityTest.shows(activity, "3天前被我拉黑"));
        AppDriver.screenshot(activity, "channel_blacklist");

        ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), "解除").performClick();
        AppDriver.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.visibleTexts(activity).contains("捣乱的");
            }
        }, 5000));
        assertTrue(channel.blacklist.isEmpty());
    }

    @Test
    public void anUnknownNicknameIsRefused() {
        final ChannelBlacklistActivity activity = open();
        activity.nicknameInput.setText("没这个人");
        activity.findViewById(com.zenvivel.venus.R.id.black_list_add).performClick();
        AppDriver.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(channel.blacklist.isEmpty());
    }
}
