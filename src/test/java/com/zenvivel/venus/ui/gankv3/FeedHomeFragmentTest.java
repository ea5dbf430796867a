package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The home feed shows the topics of the accounts one follows (feeds/home), under the carousel
 * (topics/tpsquare); a like on a row (feeds/up) redraws the list, whose rows are then recycled; a row's voice plays
 * (播放, 停止 while it plays); a row opens its topic in the state the feed gives (questionstatus).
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
        TopicsApi.Topic topic = TopicsApi.addTopic(poster.accountid, "周末去哪儿玩", "voice/feed.amr", 5, "", 7);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/feed.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        topic.p2pid = reader.accountid; // it challenges the reader, and waits for them
        TopicsApi.addTopic(stranger.accountid, "陌生人的话题", "", 5, "", 7);
        FeedsApi.follow(reader.accountid, poster.accountid);

        final HomeNewActivity activity = TestAccounts.signInHome("reader@example.com", "secret3", "读者");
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
        TextView likeWord = (TextView) activity.findViewById(R.id.feed_praise_word);
        assertEquals("喜欢", likeWord.getText().toString());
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
        assertEquals("已喜欢", ((TextView) activity.findViewById(R.id.feed_praise_word)).getText().toString());

        // The row's voice reads 播放; a tap plays it (停止), a second tap stops it.
        playsAndStops(activity, activity.findViewById(R.id.ganker_voice_view), "FeedHome-playing");

        // The row's user area opens the waiting topic as waiting (questionstatus 0): its challenge, with 拒绝.
        AppDriver.tap(activity.findViewById(R.id.feed_user_relative));
        final Activity opened = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View reject = opened.findViewById(R.id.dynamic_ignore);
                return reject != null && reject.isShown();
            }
        }, 8000));
        AppDriver.screenshot(opened, "FeedHome-waiting-topic");
        // So does its topic area (查看详情).
        opened.finish();
        AppDriver.tap(activity.findViewById(R.id.feed_topic_linear));
        Activity detail = AppDriver.followNext(3000);
        assertTrue(detail instanceof com.zenvivel.venus.ui.gankv2.GankActivity);
        assertEquals(topic.id, detail.getIntent().getIntExtra("question_id", 0));
    }

    /**
     * The 推荐 tab (TopicListFragment, topics/gettptoplist) shows a topic's first tag on its dimmed label, also on a
     * row recycled from an untagged topic's.
     */
    @Test
    public void recommendTabShowsATopicsTag() throws Exception {
        UsersApi.Account poster = UsersApi.createAccount("poster@example.com", "secret1", "发帖人");
        UsersApi.createAccount("reader@example.com", "secret3", "读者").isready = 0;
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic late = TopicsApi.addTopic(poster.accountid, "深夜食堂", "", 5, "", 7);
        late.tags.add("美食");
        late.tags.add("电影");
        for (int i = 1; i <= 4; i++) {
            TopicsApi.addTopic(poster.accountid, "没有标签的话题" + i, "", 5, "", 7);
        }
        TopicsApi.addTopic(poster.accountid, "周末去哪儿玩", "", 5, "", 7).tags.add("旅行");
        final HomeNewActivity activity = TestAccounts.signInHome("reader@example.com", "secret3", "读者");
        ArrayList<View> tab = new ArrayList<View>();
        activity.findViewById(R.id.anim_tab_view).findViewsWithText(tab, "推荐", View.FIND_VIEWS_WITH_TEXT);
        AppDriver.tap(tab.get(0));
        AppDriver.idle(1000);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(joined(activity).contains("\n旅行\n"));

        // Scrolled to the end, the last (tagged) topic's row is one an untagged topic's row gave up.
        activity.findViewById(R.id.view_pager).findViewsWithText(tab, "周末去哪儿玩", View.FIND_VIEWS_WITH_TEXT);
        View list = tab.get(1); // this tab's title; the 最新 tab's reads "#旅行# 周末去哪儿玩"
        for (View title : tab) {
            list = ((TextView) title).getText().toString().equals("周末去哪儿玩") ? title : list;
        }
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        ((ListView) list).smoothScrollToPosition(((ListView) list).getCount() - 1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return joined(activity).contains("深夜食堂");
            }
        }, 10000));
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "Recommend-tag");
        assertTrue(joined(activity).contains("\n美食\n"));
    }

    static String joined(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (String s : AppDriver.visibleTexts(activity)) {
            b.append(s).append('\n');
        }
        return b.toString();
    }

    /** A voice's play control reads 播放; a tap plays it (停止, screenshot shot), a second tap stops it (播放). */
    public static void playsAndStops(Activity activity, final View voice, String shot) throws IOException {
        assertEquals("播放", voice.getContentDescription());
        AppDriver.tap(voice);
        assertTrue(AppDriver.idleUntil(() -> "停止".equals(voice.getContentDescription()), 5000));
        AppDriver.screenshot(activity, shot);
        AppDriver.tap(voice);
        assertTrue(AppDriver.idleUntil(() -> "播放".equals(voice.getContentDescription()), 3000));
    }
}
