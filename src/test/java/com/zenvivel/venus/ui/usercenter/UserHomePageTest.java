package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/**
 * F1/F2: a followed user's home page, opened from their avatar in the home feed, loads from usercenter/homes and
 * lists their topics (feeds/homeout); unfollowing from it reaches feeds/follow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserHomePageTest {

    @Test
    public void viewAUsersHomePageAndUnfollowThem() throws Exception {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("host@example.com", "secret1", "主人").accountid;
        final int topic = TopicsApi.addTopic(other, "家乡的老街", "", 5, "", 0).id;
        UsersApi.Account guest = UsersApi.createAccount("guest@example.com", "secret1", "访客");
        guest.isready = 0; // a finished profile: the sign-in leads to the home screen
        final int me = guest.accountid;
        FeedsApi.follow(me, other);
        final Activity feed = AppDriver.launch(TestAccounts.logIn("guest@example.com", "secret1", "访客"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(feed).toString().contains("家乡的老街");
            }
        }, 10000));

        feed.findViewById(R.id.feed_avatar_area).performClick();
        final UsercenterActivity activity = (UsercenterActivity) AppDriver.followNext(3000);
        final UserCenterHomeFragment home = (UserCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        // the header pager shows the page the fragment fills (pageViews): the nickname and the follow button
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(activity).contains("已关注");
            }
        }, 10000));
        assertTrue(home.isOtherHome);
        AppDriver.screenshot(activity, "UserHomePage");
        home.getListView().setSelection(home.getListView().getCount() - 1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(activity).toString().contains("家乡的老街");
            }
        }, 10000));
        // the topic row opens the topic it shows
        AppDriver.tap(activity.findViewById(R.id.feed_item_relative));
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertEquals(GankActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(topic, opened.getIntExtra("question_id", 0));

        home.attentionButton.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !FeedsApi.following(me).contains(other);
            }
        }, 10000));
    }
}
