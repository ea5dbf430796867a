package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.chat.SlideItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * I2: my channels (the channels screen's 我的, offered by the home's 最新 tab when it has nothing new) list the
 * channels I run and the ones I joined; a joined one, slid aside, is left with its 删除 and the confirmation
 * (fm/follow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaveChannelTest {

    @Test
    public void leaveAJoinedChannel() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("me@example.com", "secret1", "我");
        account.isready = 0;
        int me = account.accountid;
        FmApi.Channel mine = FmApi.addChannel(11, "我的电台", "", "");
        mine.chief = me;
        mine.roles.put(me, 1);
        FmApi.addChannel(98, "夜读", "", "").followers.add(me);

        Activity channels = ChannelActivityTest.openChannels("me@example.com", "secret1", "我");
        ChannelActivityTest.tapTab(channels, "我的");
        View list = null; // the 我的 page
        for (Fragment f : ((ChannelActivity) channels).getSupportFragmentManager().getFragments()) {
            list = f instanceof MyChannelFragment ? f.getView() : list;
        }
        final View page = list;
        assertTrue(AppDriver.idleUntil(() -> ChannelCreateActivityTest.find(page, "夜读") != null
                && ChannelCreateActivityTest.find(page, "我的电台") != null, 5000));
        AppDriver.idle(500);
        View row = ChannelCreateActivityTest.find(list, "夜读");
        while (!(row instanceof SlideItemView)) {
            row = (View) row.getParent();
        }
        AppDriver.swipe(row, true);
        AppDriver.idle(500);
        AppDriver.screenshot(channels, "my_channels_slid");
        AppDriver.tap(row.findViewById(R.id.conv_del));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> !FmApi.channel(98).followers.contains(me), 10000));
        assertTrue(AppDriver.idleUntil(() -> ChannelCreateActivityTest.find(page, "夜读") == null, 5000));
    }
}
