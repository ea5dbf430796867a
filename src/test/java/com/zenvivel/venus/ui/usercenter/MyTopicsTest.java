package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.QuestionsGettriggerlist;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/** F1: "我的杠题" on my home page lists the topics I posted, newest first (QuestionsFragment, questions/gettriggerlist). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyTopicsTest {

    @Test
    public void myHomeListsTheTopicsIPosted() throws IOException {
        AppDriver.startBackend();
        TestAccounts.logIn("yin@example.com", "secret95", "阿寅");
        int me = UsersApi.accountByName("yin@example.com").accountid;
        int other = UsersApi.createAccount("mao@example.com", "secret96", "阿卯").accountid;
        FmApi.addChannel(31, "夜话", "", "");
        TopicsApi.addTopic(me, "早起的鸟儿有虫吃吗", "voice/a.amr", 5, "", 31);
        TopicsApi.addTopic(other, "别人的话题", "voice/b.amr", 5, "", 31);
        TopicsApi.addTopic(me, "周末爬山去哪", "voice/c.amr", 8, "", 31);

        UsercenterActivity activity = (UsercenterActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), UsercenterActivity.class));
        final UserCenterHomeFragment home = (UserCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return home.homeData != null && "阿寅".equals(home.homeData.profile.nickname);
            }
        }, 10000));
        activity.findViewById(R.id.gank_title_me).performClick();
        UserCenterMyGankerListActivity list = (UserCenterMyGankerListActivity) AppDriver.followNext(5000);
        final QuestionsFragment topics = (QuestionsFragment) list.getSupportFragmentManager()
                .findFragmentByTag("UsercenterPartakeFragment");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return topics.adapter11.getCount() == 2;
            }
        }, 10000));
        AppDriver.idle(300);
        QuestionsGettriggerlist.QuestionsGettriggerlistDataQuestions first = topics.adapter11.getItem(0);
        assertEquals("周末爬山去哪", first.rtitle);
        assertEquals("夜话", first.fminfo.title);
        AppDriver.screenshot(list, "my_topics");
    }
}
