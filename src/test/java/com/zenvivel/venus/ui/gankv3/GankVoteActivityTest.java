package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;
import com.zenvivel.venus.widget.HDPortrait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The voters of each option of a topic poll (topics/radiovoteaccounts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankVoteActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /**
     * From the home's feed: the topic's vote count opens the page of each option with its voters, five a row; a
     * voter's avatar opens their home; "显示更多": more than 25 voters open the option's full list (GankVoteListActivity).
     */
    @Test
    public void moreOpensAllVotersOfAnOption() throws IOException {
        UsersApi.Account asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "", 5, "", 7, "甜", "咸");
        for (int i = 1; i <= 26; i++) {
            topic.votes.get(0).voters.add(UsersApi.createAccount("v" + i + "@example.com", "secret1", "投票" + i).accountid);
        }
        topic.votes.get(1).voters.add(UsersApi.createAccount("voter@example.com", "secret2", "投票人").accountid);
        UsersApi.Account viewer = UsersApi.createAccount("viewer@example.com", "secret3", "看客");
        viewer.isready = 0;
        FeedsApi.follow(viewer.accountid, asker.accountid);
        final HomeNewActivity home = TestAccounts.signInHome("viewer@example.com", "secret3", "看客");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.findViewById(R.id.feed_topic_linear).isShown();
            }
        }, 10000));
        AppDriver.tap(home.findViewById(R.id.feed_topic_linear));
        final Activity detail = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View count = detail.findViewById(R.id.gank_list_item_vote_count);
                return count != null && count.isShown();
            }
        }, 10000));
        AppDriver.tap(detail.findViewById(R.id.gank_list_item_vote_count));
        final Activity activity = AppDriver.followNext(3000);
        assertTrue(activity instanceof GankVoteActivity);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = FeedHomeFragmentTest.joined(activity);
                return texts.contains("甜") && texts.contains("咸") && texts.contains("投票人") && texts.contains("显示更多");
            }
        }, 10000));
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "vote_voters");

        // an avatar of the option's second row
        AppDriver.tap(portraitOf(activity, "投票20"));
        Activity voterHome = AppDriver.followNext(3000);
        assertTrue(voterHome instanceof UsercenterActivity);
        assertEquals(UsersApi.accountByName("v20@example.com").accountid, voterHome.getIntent().getIntExtra("user_id", 0));
        voterHome.finish();

        AppDriver.tap(ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), "显示更多"));
        final Activity voters = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(voters).contains("投票1");
            }
        }, 10000));
        AppDriver.idle(1000);
        AppDriver.screenshot(voters, "vote_all_voters");
        AppDriver.tap(portraitOf(voters, "投票2"));
        assertEquals(UsersApi.accountByName("v2@example.com").accountid, AppDriver.followNext(3000).getIntent().getIntExtra("user_id", 0));
    }

    /** The avatar in the member cell named name. */
    public static HDPortrait portraitOf(Activity activity, String name) {
        ViewGroup cell = (ViewGroup) ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), name).getParent();
        while (cell.findViewById(R.id.channel_member_icon) == null) {
            cell = (ViewGroup) cell.getParent();
        }
        return (HDPortrait) cell.findViewById(R.id.channel_member_icon);
    }
}
