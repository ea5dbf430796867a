package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.Callable;

/** F4: "拉黑" in a profile's more menu blacklists the user (usercenter/addblacklist); the entry then reads 201 (remove). */
@RunWith(RobolectricTestRunner.class)
public class BlacklistFromProfileTest {

    @Test
    public void blacklistAUserFromTheirProfile() {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("rude@example.com", "secret1", "捣蛋").accountid;
        TestAccounts.logIn("calm@example.com", "secret1", "冷静");
        final int me = UsersApi.accountByName("calm@example.com").accountid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsercenterActivity.class);
        intent.putExtra("user_id", other);
        UsercenterActivity activity = (UsercenterActivity) AppDriver.launch(intent);
        final UserCenterHomeFragment home = (UserCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "捣蛋".equals(home.homeData.profile.nickname);
            }
        }, 10000));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        assertEquals(101, home.blacklistText.getTag());
        home.onClick(home.userCenterDialog.findViewById(R.id.blaklist_linear));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return UsercenterApi.blacklist(me).contains(other);
            }
        }, 10000));
        AppDriver.idle(500);
        assertEquals(1, home.homeData.profile.isblack);
        assertEquals(201, home.blacklistText.getTag());
    }
}
