package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import java.util.concurrent.Callable;

/** A topic's tag in the home's 推荐 tab opens the list of its topics (topics/tpgettaglist), whose row's voice plays (播放, 停止 while it plays). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TagGankActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void listsTheTopicsOfOneTag() throws IOException {
        UsersApi.Account poster = UsersApi.createAccount("poster@example.com", "secret1", "发帖人");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.addTopic(poster.accountid, "最爱的菜", "", 5, "", 7).tags.add("美食");
        TopicsApi.addTopic(poster.accountid, "最爱的歌", "voice/song.amr", 5, "", 7).tags.add("音乐");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/song.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        UsersApi.createAccount("reader@example.com", "secret2", "读者").isready = 0;
        // the home's topics page, its 推荐 tab, the tag on the topic's row
        final HomeNewActivity home = TestAccounts.signInHome("reader@example.com", "secret2", "读者");
        TestAccounts.swipeToPage(home, 1);
        AppDriver.tap(GankDetailCommentsTest.onScreen(home.getWindow().getDecorView(), "推荐"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GankDetailCommentsTest.onScreen(home.getWindow().getDecorView(), "音乐") != null;
            }
        }, 8000));
        AppDriver.tap(GankDetailCommentsTest.onScreen(home.getWindow().getDecorView(), "音乐"));
        final TagGankActivity activity = (TagGankActivity) AppDriver.followNext(5000);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(activity).contains("最爱的歌");
            }
        }, 10000));
        assertFalse(FeedHomeFragmentTest.joined(activity).contains("最爱的菜"));
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "tag_topics");
        // the row's voice reads 播放; a tap plays it (停止), a second tap stops it
        FeedHomeFragmentTest.playsAndStops(activity, activity.findViewById(R.id.item_play), "tag_topics_playing");
    }
}
