package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The chief adds a listener to the channel's blacklist by nickname and releases one from its row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelBlacklistActivityTest {

    FmApi.Channel channel;
    UsersApi.Account troll;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        channel = ChannelSeed.seed();
        troll = UsersApi.createAccount("troll@example.com", "secret1", "捣乱的");
    }

    /** Opens the blacklist from the signed-in home: the channel's page, its settings item, 黑名单. */
    static ChannelBlacklistActivity open() throws IOException {
        Activity page = ChannelDetailActivityTest.openChannelPage("chief@example.com", "secret1", "老抬长");
        AppDriver.clickActionItem(page, "设置");
        Activity manage = AppDriver.followNext(3000);
        AppDriver.idle(500);
        AppDriver.tap(manage.findViewById(R.id.channel_manage_black_layout));
        ChannelBlacklistActivity activity = (ChannelBlacklistActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        return activity;
    }

    /** An unknown nickname is refused; a known one is added after the confirmation. */
    @Test
    public void addsByNickname() throws IOException {
        final ChannelBlacklistActivity activity = open();
        activity.nicknameInput.setText("没这个人");
        AppDriver.tap(activity.findViewById(R.id.black_list_add));
        AppDriver.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(channel.blacklist.isEmpty());

        activity.nicknameInput.setText("捣乱的");
        AppDriver.tap(activity.findViewById(R.id.black_list_add));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 5000));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.blacklistLoader.getCount() == 1;
            }
        }, 5000));
        assertTrue(channel.blacklist.containsKey(troll.accountid));
        // the empty list's picture gives way to the new row and its 解除 button
        assertTrue(ChannelCreateActivityTest.shows(activity, "解除"));
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "channel_blacklist_added");
    }

    @Test
    public void releasesAListedUser() throws IOException {
        channel.blacklist.put(troll.accountid, new int[] { troll.accountid, channel.chief,
                (int) (System.currentTimeMillis() / 1000) - 3 * 86400 });
        final ChannelBlacklistActivity activity = open();
        assertTrue(ChannelCreateActivityTest.shows(activity, "3天前被老抬长拉黑"));
        AppDriver.screenshot(activity, "channel_blacklist");

        AppDriver.tap(ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), "解除"));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.visibleTexts(activity).contains("捣乱的");
            }
        }, 5000));
        assertTrue(channel.blacklist.isEmpty());
    }
}
