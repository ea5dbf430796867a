package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.QuestionsGettriggerlist;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * The home's user centre page: "我的杠题" lists the topics I posted, newest first (QuestionsFragment,
 * questions/gettriggerlist); 我加入的频道 the channels I joined, 最近访客 who visited my page; my avatar opens the
 * profile editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyTopicsTest {

    @Test
    public void myHomeListsTheTopicsIPosted() throws IOException {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("yin@example.com", "secret95", "阿寅");
        account.isready = 0;
        int me = account.accountid;
        int other = UsersApi.createAccount("mao@example.com", "secret96", "阿卯").accountid;
        FmApi.addChannel(31, "夜话", "", "").followers.add(me);
        TopicsApi.addTopic(me, "早起的鸟儿有虫吃吗", "voice/a.amr", 5, "", 31);
        TopicsApi.addTopic(other, "别人的话题", "voice/b.amr", 5, "", 31);
        TopicsApi.addTopic(me, "周末爬山去哪", "voice/c.amr", 8, "", 31);

        // 阿卯, who follows me, visits my home page
        FeedsApi.follow(other, me);
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "usercenter/homes").openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(other));
        c.setDoOutput(true);
        c.getOutputStream().write(("accountid=" + me).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        HomeNewActivity home = TestAccounts.signInHome("yin@example.com", "secret95", "阿寅");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.screenshot(home, "user_centre");
        AppDriver.tap(home.findViewById(R.id.gank_title_me));
        UserCenterMyGankerListActivity list = (UserCenterMyGankerListActivity) AppDriver.followNext(5000);
        final QuestionsFragment topics = (QuestionsFragment) list.getSupportFragmentManager()
                .findFragmentByTag("UsercenterPartakeFragment");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return topics.questionsAdapter.getCount() == 2;
            }
        }, 10000));
        AppDriver.idle(300);
        QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions first = topics.questionsAdapter.getItem(0);
        assertEquals("周末爬山去哪", first.rtitle);
        assertEquals("夜话", first.fminfo.title);
        // the bar's white title 我的杠题 lies on a dark ground
        assertTrue(barIsDark(list, "my_topics"));
        list.onBackPressed();

        // the channels I joined, who visited me, my profile editor (the avatar)
        AppDriver.tap(home.findViewById(R.id.attention_channel));
        Activity joined = AppDriver.followNext(5000);
        assertTrue(ChannelCreateActivityTest.shows(joined, "夜话"));
        joined.onBackPressed();
        AppDriver.tap(home.findViewById(R.id.us_visitor));
        Activity visitors = AppDriver.followNext(5000);
        assertTrue(ChannelCreateActivityTest.shows(visitors, "阿卯"));
        AppDriver.idle(500);
        // the bar's white title 访客 lies on a dark ground; the mark of 阿卯 (who follows me) follows (互相关注) and unfollows (关注)
        assertTrue(barIsDark(visitors, "my_visitors"));
        View mark = visitors.findViewById(R.id.item_msgfriend);
        FollowListTest.tapReads(mark, "关注", "互相关注");
        assertTrue(FeedsApi.following(me).contains(other));
        AppDriver.screenshot(visitors, "my_visitors_followed");
        FollowListTest.tapReads(mark, "互相关注", "关注");
        visitors.onBackPressed();
        AppDriver.tap(home.findViewById(R.id.relayLayout));
        assertEquals(HomeSetActivity.class.getName(), AppDriver.idleUntilStarted(3000).getComponent().getClassName());
    }

    private static boolean barIsDark(Activity screen, String name) throws IOException {
        Bitmap shot = BitmapFactory.decodeFile(AppDriver.screenshot(screen, name).getPath());
        View bar = screen.findViewById(android.support.v7.appcompat.R.id.action_bar);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        return Color.luminance(shot.getPixel(at[0] + bar.getWidth() - 4, at[1] + bar.getHeight() / 2)) < 0.3f;
    }
}
