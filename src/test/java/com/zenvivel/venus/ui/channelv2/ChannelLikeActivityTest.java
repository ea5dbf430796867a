package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The chief sees the fans who favourited the channel's programs, with when each last came by. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelLikeActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account fan = UsersApi.createAccount("fan@example.com", "secret1", "铁粉");
        fan.isready = 0;
        int me = UsersApi.createAccount("me@example.com", "secret1", "我").accountid;
        FmApi.Channel channel = FmApi.addChannel(22, "粉丝多", "", "");
        channel.chief = me;
        channel.roles.put(me, 1);
        FmtopicsApi.addTopic(22, me, "一期", "http://127.0.0.1/a.amr", 10).favorites.add(fan.accountid);
        // a second fan, one I follow; the first takes no messages (io_pm 0), this one does (as every account starts)
        int friend = UsersApi.createAccount("friend@example.com", "secret1", "老友").accountid;
        FmtopicsApi.addTopic(22, me, "二期", "http://127.0.0.1/b.amr", 10).favorites.addAll(java.util.Arrays.asList(fan.accountid, friend));
        FeedsApi.follow(me, friend);
        UsercenterApi.preferences(fan.accountid).put("io_pm", 0);
    }

    @Test
    public void listsEachFanOnce() throws java.io.IOException {
        // The fan opens the channel's page from the channels' 排行榜 (a visit), then the chief looks at the fans
        // (nothing in the app opens their list, so the test does).
        ChannelActivityTest.openChannel("fan@example.com", "secret1", "铁粉", "粉丝多");
        AppDriver.idle(1000);
        TestAccounts.logIn("me@example.com", "secret1", "我");
        final ChannelLikeActivity activity = (ChannelLikeActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelLikeActivity.class)
                        .putExtra("channel_id", 22));
        AppDriver.idle(1000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.pageLoader.getCount() == 2;
            }
        }, 5000));
        assertEquals("铁粉", activity.pageLoader.getItem(0).user.nickname);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(ChannelCreateActivityTest.shows(activity, "来访时间: " + activity.pageLoader.getItem(0).time));
        assertTrue(activity.pageLoader.getItem(0).time.startsWith(today));
        AppDriver.idle(1000); // the list fades in
        AppDriver.screenshot(activity, "channel_fans");
        // 老友, whom I follow, shows no 关注; his 私信 opens the chat with him, 铁粉's grey 私信 opens nothing
        View fanRow = row(activity, 0), friendRow = row(activity, 1);
        assertEquals(View.INVISIBLE, friendRow.findViewById(R.id.item_addfriend).getVisibility());
        assertEquals("私信", fanRow.findViewById(R.id.item_msgfriend).getContentDescription());
        while (AppDriver.idleUntilStarted(0) != null) { } // the sign-in's screens
        AppDriver.tap(fanRow.findViewById(R.id.item_msgfriend));
        assertNull(AppDriver.idleUntilStarted(1000));
        AppDriver.tap(friendRow.findViewById(R.id.item_msgfriend));
        Intent chat = AppDriver.idleUntilStarted(3000);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(UsersApi.accountByName("friend@example.com").accountid, chat.getIntExtra("accountid", 0));
        // the fan's 关注 follows the fan (feeds/follow)
        View follow = fanRow.findViewById(R.id.item_addfriend);
        assertEquals("关注", follow.getContentDescription());
        AppDriver.tap(follow);
        assertTrue(AppDriver.idleUntil(() -> com.zenvivel.stub.backend.FeedsApi.following(
                UsersApi.accountByName("me@example.com").accountid).contains(activity.pageLoader.getItem(0).user.accountid), 5000));
    }

    /** The shown row of the list's item at position. */
    private static View row(ChannelLikeActivity activity, int position) {
        android.widget.ListView list = activity.listFragment.getListView();
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }
}
