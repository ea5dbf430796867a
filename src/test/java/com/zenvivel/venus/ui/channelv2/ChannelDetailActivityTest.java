package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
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

/** A channel's page shows its number and chief, joins the channel, and opens its members and gift rank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
        UsersApi.createAccount("me@example.com", "secret1", "我").isready = 0;
    }

    /** The channel's page (its row in the channels' 排行榜 opens it), then its own page from the channel's name. */
    static Activity openChannelPage(String email, String password, String nickname) throws IOException {
        Activity single = ChannelActivityTest.openChannel(email, password, nickname, "相声");
        AppDriver.idle(1000);
        AppDriver.tap(single.findViewById(R.id.channel_single_name));
        Activity page = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(page, "频道成员"));
        return page;
    }

    @Test
    public void showsMembersAndGiftRank() throws IOException {
        Activity page = openChannelPage("me@example.com", "secret1", "我");
        AppDriver.tap(page.findViewById(R.id.channel_detail_members));
        Activity members = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(members, "老粉"));
        assertTrue(AppDriver.visibleTexts(members).containsAll(java.util.Arrays.asList(
                "老抬长", "1人听过TA", "副手", "代理", "代理抬长", "小粉")));
        AppDriver.idle(1000); // the list fades in
        AppDriver.screenshot(members, "channel_members");
        // the deputy's 代理抬长 shows whole on one line
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        members.getWindow().getDecorView().findViewsWithText(found, "代理抬长", android.view.View.FIND_VIEWS_WITH_TEXT);
        TextView label = (TextView) found.get(0);
        assertEquals(1, label.getLayout().getLineCount());
        assertTrue(label.getPaint().measureText("代理抬长") <= label.getWidth() - label.getTotalPaddingLeft()
                - label.getTotalPaddingRight());
        // a member's avatar opens their home
        AppDriver.tap(com.zenvivel.venus.ui.gankv3.GankVoteActivityTest.portraitOf(members, "小粉"));
        assertEquals(ChannelSeed.fan, AppDriver.followNext(3000).getIntent().getIntExtra("user_id", 0));

        AppDriver.tap(page.findViewById(R.id.channel_detail_gift_rank));
        Activity rank = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(rank, "200分贝"));
        assertEquals(java.util.Arrays.asList("老粉", "499元宝", "0分贝", "小粉", "200分贝"),
                AppDriver.visibleTexts(rank).subList(0, 5));
        AppDriver.screenshot(rank, "channel_gift_rank");
    }

    @Test
    public void showsThePageAndJoins() throws IOException {
        final ChannelContentActivity activity = (ChannelContentActivity) openChannelPage("me@example.com", "secret1", "我");
        final TextView join = (TextView) activity.findViewById(R.id.channel_detail_add_or_exit);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "加入频道".equals(join.getText().toString());
            }
        }, 5000));
        assertTrue(String.valueOf(activity.getSupportActionBar().getTitle()).contains("老抬长"));

        AppDriver.tap(join);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "退出频道".equals(join.getText().toString());
            }
        }, 5000));
        assertTrue(FmApi.channel(99).followers.contains(UsersApi.accountByName("me@example.com").accountid));
        // a listener's action item reads 刷新 and reloads the page: a leave made elsewhere shows
        FmApi.channel(99).followers.remove(UsersApi.accountByName("me@example.com").accountid);
        AppDriver.tap(ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), "刷新"));
        assertTrue(AppDriver.idleUntil(() -> "加入频道".equals(join.getText().toString()) && join.isShown(), 5000));
        assertEquals(1, java.util.Collections.frequency(AppDriver.visibleTexts(activity), "晨练"));
        AppDriver.screenshot(activity, "channel_content");
        assertEquals(true, ChannelDetailActivity.changed);
    }
}
