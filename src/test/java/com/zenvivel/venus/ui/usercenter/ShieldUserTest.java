package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.Callable;

/** "屏蔽TA所有动态" in a profile's 更多 shields the user's posts (feeds/bypass); "查看屏蔽列表" lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShieldUserTest {

    /** Signs in (account made if new) to the home, following other, who posted a topic that the feed shows. */
    static HomeNewActivity signInFollowing(String email, String nickname, int other) {
        if (UsersApi.accountByName(email) == null) {
            UsersApi.createAccount(email, "secret1", nickname);
        }
        UsersApi.accountByName(email).isready = 0;
        TopicsApi.addTopic(other, "今天聊什么", "", 5, "", 0);
        FeedsApi.follow(UsersApi.accountByName(email).accountid, other);
        return TestAccounts.signInHome(email, "secret1", nickname);
    }

    /** Opens the home page of the topic's poster by the avatar on its row in the home feed; waits for the profile. */
    static UserCenterHomeFragment openProfile(final HomeNewActivity home) {
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.feed_avatar_area) != null && home.findViewById(R.id.feed_avatar_area).isShown();
            }
        }, 10000));
        AppDriver.tap(home.findViewById(R.id.feed_avatar_area));
        UsercenterActivity profile = (UsercenterActivity) AppDriver.followNext(3000);
        final UserCenterHomeFragment page = (UserCenterHomeFragment) profile.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return page.homeData != null && page.homeData.profile.nickname != null
                        && page.homeData.profile.nickname.length() > 0;
            }
        }, 10000));
        AppDriver.idle(300);
        return page;
    }

    /** Taps the profile's 更多 action item (by its word) and the row of its dialog. */
    static void tapMore(UserCenterHomeFragment page, int row) {
        AppDriver.tap(ChannelCreateActivityTest.find(page.getActivity().getWindow().getDecorView(), "更多"));
        AppDriver.idle(300);
        AppDriver.tap(page.userCenterDialog.findViewById(row));
    }

    @Test
    public void shieldAUsersPostsFromTheirProfile() throws Exception {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("loud@example.com", "secret1", "话多").accountid;
        final UserCenterHomeFragment page = openProfile(signInFollowing("calm@example.com", "冷静", other));
        final int me = UsersApi.accountByName("calm@example.com").accountid;
        AppDriver.tap(ChannelCreateActivityTest.find(page.getActivity().getWindow().getDecorView(), "更多"));
        AppDriver.idle(300);
        AppDriver.screenshot(page.userCenterDialog, "profile_more");
        AppDriver.tap(page.userCenterDialog.findViewById(R.id.shielding_linear));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return UsercenterApi.bypassed(me).contains(other);
            }
        }, 10000));
        AppDriver.idle(500);
        assertTrue(page.shieldedUsers.containsKey(other));

        // The shielded list shows one row per user and no row views of the page itself (first in the tree).
        tapMore(page, R.id.check_shielding_linear);
        final Activity list = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(list).contains("话多");
            }
        }, 10000));
        AppDriver.screenshot(list, "shielded_users");
        assertEquals(1, java.util.Collections.frequency(AppDriver.visibleTexts(list), "解除屏蔽"));
        assertTrue(!list.findViewById(R.id.black_list_checkbox).isShown());
    }
}
