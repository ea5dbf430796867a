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
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.chat.SlideItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * My channels (the channels screen's 我的, offered by the home's 最新 tab when it has nothing new) list the
 * channels I run and the ones I joined; a joined one, slid aside, is left with its 删除 and the confirmation
 * (fm/follow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaveChannelTest {

    @Test
    public void leaveAJoinedChannel() throws Exception {
        int me = joinNightReading();
        FmApi.Channel mine = FmApi.addChannel(11, "我的电台", "", "");
        mine.chief = me;
        mine.roles.put(me, 1);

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
        slideAndDelete(channels, list, "my_channels_slid");
        assertTrue(AppDriver.idleUntil(() -> !FmApi.channel(98).followers.contains(me), 10000));
        assertTrue(AppDriver.idleUntil(() -> ChannelCreateActivityTest.find(page, "夜读") == null, 5000));
    }

    /** The user centre's 我加入的频道 (UserCenterSubscription) lists my joined channels; a slid row's 删除 leaves one. */
    @Test
    public void leaveAJoinedChannelFromTheUserCentre() throws Exception {
        int me = joinNightReading();
        HomeNewActivity home = TestAccounts.signInHome("me@example.com", "secret1", "我");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.attention_channel));
        Activity joined = AppDriver.followNext(5000);
        assertTrue(ChannelCreateActivityTest.shows(joined, "夜读"));
        AppDriver.idle(1000); // the list fades in
        slideAndDelete(joined, joined.getWindow().getDecorView(), "joined_channels_slid");
        assertTrue(AppDriver.idleUntil(() -> !FmApi.channel(98).followers.contains(me), 10000));
    }

    /** Starts the stand-ins with my account (profile complete) following the channel 夜读 (98); returns my id. */
    private static int joinNightReading() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("me@example.com", "secret1", "我");
        account.isready = 0;
        FmApi.addChannel(98, "夜读", "", "").followers.add(account.accountid);
        return account.accountid;
    }

    /** Slides the 夜读 row aside by finger, taps its 删除 and confirms. */
    static void slideAndDelete(Activity activity, View list, String screenshot) throws Exception {
        View row = ChannelCreateActivityTest.find(list, "夜读");
        while (!(row instanceof SlideItemView)) {
            row = (View) row.getParent();
        }
        AppDriver.swipe(row, true);
        AppDriver.idle(500);
        AppDriver.screenshot(activity, screenshot);
        AppDriver.tap(row.findViewById(R.id.conv_del));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
