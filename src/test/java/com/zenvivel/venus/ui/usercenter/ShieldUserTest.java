package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.Callable;

/** F3: "屏蔽" in a profile's more menu shields the user's posts (feeds/bypass); "查看屏蔽" lists them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShieldUserTest {

    @Test
    public void shieldAUsersPostsFromTheirProfile() throws Exception {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("loud@example.com", "secret1", "话多").accountid;
        TestAccounts.logIn("calm@example.com", "secret1", "冷静");
        final int me = UsersApi.accountByName("calm@example.com").accountid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsercenterActivity.class);
        intent.putExtra("user_id", other);
        UsercenterActivity activity = (UsercenterActivity) AppDriver.launch(intent);
        final UserCenterHomeFragment home = (UserCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "话多".equals(home.homeData.profile.nickname);
            }
        }, 10000));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        home.onClick(home.userCenterDialog.findViewById(R.id.shielding_linear));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return UsercenterApi.bypassed(me).contains(other);
            }
        }, 10000));
        AppDriver.idle(500);
        assertTrue(home.shieldedUsers.containsKey(other));

        // The shielded list shows one row per user and no row views of the page itself (first in the tree).
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        home.onClick(home.userCenterDialog.findViewById(R.id.check_shielding_linear));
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
