package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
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

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Job C1: the home feed shows the topics of the accounts one follows (feeds/home), under the carousel
 * (topics/tpsquare); C5: a like on a row (feeds/up) redraws the list, whose rows are then recycled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedHomeFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void homeShowsTheTopicsOfFollowedAccountsAndTakesALike() throws Exception {
        UsersApi.Account poster = UsersApi.createAccount("poster@example.com", "secret1", "发帖人");
        UsersApi.Account stranger = UsersApi.createAccount("stranger@example.com", "secret2", "路人");
        UsersApi.Account reader = UsersApi.createAccount("reader@example.com", "secret3", "读者");
        reader.isready = 0;
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic topic = TopicsApi.addTopic(poster.accountid, "周末去哪儿玩", "", 5, "", 7);
        TopicsApi.addTopic(stranger.accountid, "陌生人的话题", "", 5, "", 7);
        FeedsApi.follow(reader.accountid, poster.accountid);

        final Activity activity = TestAccounts.signInHome("reader@example.com", "secret3", "读者");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return joined(activity).contains("发帖人 发布了话题");
            }
        }, 10000));
        // The other tabs list every topic; the feed has only the followed account's.
        assertTrue(joined(activity).contains("周末去哪儿玩"));
        assertTrue(!joined(activity).contains("路人 发布了话题"));

        // A tap on the row's shown heart likes it; the like redraws the list through its recycled rows.
        AppDriver.tap(activity.findViewById(R.id.feed_praise_icon));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return joined(activity).contains("\n1\n");
            }
        }, 10000));
        AppDriver.idle(3000);
        AppDriver.screenshot(activity, "FeedHome-liked");
        assertEquals(1, FeedsApi.upBy("601_" + topic.id).size());
        assertTrue(activity.findViewById(R.id.feed_praise_icon).isSelected());

        // The row's topic area (查看详情) opens the topic.
        AppDriver.tap(activity.findViewById(R.id.feed_topic_linear));
        Activity detail = AppDriver.followNext(3000);
        assertTrue(detail instanceof com.zenvivel.venus.ui.gankv2.GankActivity);
        assertEquals(topic.id, detail.getIntent().getIntExtra("question_id", 0));
    }

    /** The 推荐 tab (TopicListFragment, topics/gettptoplist) shows a topic's first tag on its dimmed label. */
    @Test
    public void recommendTabShowsATopicsTag() throws Exception {
        UsersApi.Account poster = UsersApi.createAccount("poster@example.com", "secret1", "发帖人");
        UsersApi.createAccount("reader@example.com", "secret3", "读者").isready = 0;
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.addTopic(poster.accountid, "周末去哪儿玩", "", 5, "", 7).tags.add("旅行");
        final Activity activity = AppDriver.launch(TestAccounts.logIn("reader@example.com", "secret3", "读者"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return joined(activity).contains("下拉可以刷新私信");
            }
        }, 10000));
        activity.onBackPressed(); // the first visit's chat guide
        ArrayList<View> tab = new ArrayList<View>();
        activity.findViewById(R.id.anim_tab_view).findViewsWithText(tab, "推荐", View.FIND_VIEWS_WITH_TEXT);
        AppDriver.idle(500);
        AppDriver.tap(tab.get(0));
        AppDriver.idle(1000);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(joined(activity).contains("旅行"));
        AppDriver.idle(3000);
        AppDriver.screenshot(activity, "Recommend-tag");
    }

    static String joined(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (String s : AppDriver.visibleTexts(activity)) {
            b.append(s).append('\n');
        }
        return b.toString();
    }
}
