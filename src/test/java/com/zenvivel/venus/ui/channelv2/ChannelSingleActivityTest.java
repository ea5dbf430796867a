package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/** A channel's page (from the channels' 排行榜) lists its programs, and following it is stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelSingleActivityTest {

    FmApi.Channel channel;
    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account host = UsersApi.createAccount("host@example.com", "secret1", "主播");
        channel = FmApi.addChannel(77, "夜读", "", "睡前读一段");
        channel.chief = host.accountid;
        channel.roles.put(host.accountid, 1);
        FmtopicsApi.addTopic(77, host.accountid, "第一期", "http://127.0.0.1/v1.amr", 60);
        FmtopicsApi.addTopic(77, host.accountid, "第二期", "http://127.0.0.1/v2.amr", 90);
        UsersApi.Account account = UsersApi.createAccount("me@example.com", "secret1", "我");
        account.isready = 0;
        me = account.accountid;
    }

    @Test
    public void showsTheChannelAndFollowsIt() throws IOException {
        final ChannelSingleActivity activity = ChannelActivityTest.openChannel("me@example.com", "secret1", "我", "夜读");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.topicAdapter.getCount() == 2 && "夜读".equals(activity.nameView.getText().toString());
            }
        }, 5000));
        assertEquals("第二期", activity.topicAdapter.getItem(0).title);
        assertEquals(View.VISIBLE, activity.followButton.getVisibility());

        AppDriver.screenshot(activity, "channel_single");
        AppDriver.tap(activity.followButton);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.followed;
            }
        }, 5000));
        assertTrue(channel.followers.contains(me));
        assertEquals(View.VISIBLE, activity.followedView.getVisibility());
        // the channel lists that opened it reload on its result
        activity.finish();
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getResultIntent()
                .getBooleanExtra(ChannelCategoryFragment2.isChangedExtra, false));
    }

    @Test
    public void aBlacklistedListenerIsTurnedAway() throws IOException {
        channel.blacklist.put(me, new int[] { me, channel.chief, 0 });
        final ChannelSingleActivity activity = ChannelActivityTest.openChannel("me@example.com", "secret1", "我", "夜读");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.popupDialog != null && activity.popupDialog.isShowing();
            }
        }, 5000));
        assertTrue(AppDriver.visibleTexts(activity).toString().contains("您已被该频道拉黑"));
    }
}
