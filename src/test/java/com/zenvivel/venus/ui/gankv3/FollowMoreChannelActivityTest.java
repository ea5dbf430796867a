package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * From the composer: its 更多频道 lists channels to post to, whose 关注更多频道 opens FollowMoreChannelActivity;
 * its 返回 closes it; a channel's add button picks it and the action bar's 完成 follows the picked (fm/follow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FollowMoreChannelActivityTest {

    @Test
    public void followsAPickedChannel() throws IOException {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        me.isready = 0;
        FmApi.addChannel(7, "音乐频道", "", "").followers.add(me.accountid);
        FmApi.addChannel(8, "夜读", "", "睡前读一段");
        // the composer, as a user gets there: the user centre's 每日任务, the task 发起一个杠题
        final SendGankActivity composer = SendGankActivityTest.openComposer("asker@example.com", "secret1", "提问者");
        AppDriver.tap(composer.findViewById(R.id.know)); // its first-visit guide
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChannelCreateActivityTest.find(composer.getWindow().getDecorView(), "更多频道") != null;
            }
        }, 5000));
        View more = ChannelCreateActivityTest.find(composer.getWindow().getDecorView(), "更多频道");
        AppDriver.tap(((ViewGroup) more.getParent()).findViewById(R.id.channel_list_img));
        final Activity channels = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(channels, "关注更多频道"));
        AppDriver.tap(ChannelCreateActivityTest.find(channels.getWindow().getDecorView(), "关注更多频道"));

        // its 返回 closes the page; 关注更多频道 opens it again
        final FollowMoreChannelActivity left = (FollowMoreChannelActivity) AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(left, "夜读"));
        AppDriver.tap(ChannelCreateActivityTest.find(left.getWindow().getDecorView(), "返回"));
        assertTrue(left.isFinishing());
        AppDriver.tap(ChannelCreateActivityTest.find(channels.getWindow().getDecorView(), "关注更多频道"));
        final FollowMoreChannelActivity follow = (FollowMoreChannelActivity) AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(follow, "夜读"));
        AppDriver.tap(follow.findViewById(R.id.choose_add_or_exit));
        AppDriver.screenshot(follow, "follow_more_channels");
        AppDriver.tap(follow.findViewById(R.id.user_login_push_comeplete));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FmApi.channel(8).followers.contains(me.accountid) && follow.isFinishing();
            }
        }, 5000));
    }
}
