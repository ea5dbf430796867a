package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** F1/F2: another user's home page loads from usercenter/homes; following from it reaches feeds/follow. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

    @Test
    public void viewAUsersHomePageAndFollowThem() {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("host@example.com", "secret1", "主人").accountid;
        TestAccounts.logIn("guest@example.com", "secret1", "访客");
        final int me = UsersApi.accountByName("guest@example.com").accountid;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsercenterActivity.class);
        intent.putExtra("user_id", other);
        UsercenterActivity activity = (UsercenterActivity) AppDriver.launch(intent);
        final UserCenterHomeFragment home = (UserCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "主人".equals(home.homeData.profile.nickname);
            }
        }, 10000));
        assertTrue(home.isOtherHome);
        assertEquals("主人", home.nicknameText.getText().toString());

        home.attentionButton.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return FeedsApi.following(me).contains(other);
            }
        }, 10000));
    }
}
