package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The home feed's "新人" entry opens the newest users (TopicListFragment2, usercenter/getnewuser):
 * a row of the four newest accounts with their cities.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewUsersTest {

    @Test
    public void showsTheNewestUsers() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("me@example.com", "secret1", "老用户").isready = 0;
        String[] names = {"新人一", "新人二", "新人三", "新人四", "新人五"};
        for (int i = 0; i < names.length; i++) {
            UsersApi.createAccount("new" + i + "@example.com", "secret1", names[i]).location = i == 4 ? "杭州市" : "";
        }
        // the page lists the new users' topics under their row
        TopicsApi.addTopic(UsersApi.accountByName("new4@example.com").accountid, "大家好，我是新来的", "", 5, "", 0);
        UsersApi.accountByName("new4@example.com").lat = 30.27;
        UsersApi.accountByName("new4@example.com").lng = 120.15;
        HomeNewActivity home = TestAccounts.signInHome("me@example.com", "secret1", "老用户");
        TestAccounts.swipeToPage(home, 1);
        AppDriver.tap(home.findViewById(R.id.dynamic_new_person_linear));
        final Activity newUsers = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(newUsers).contains("新人五");
            }
        }, 10000));
        List<String> texts = AppDriver.visibleTexts(newUsers);
        assertTrue(texts.toString(), texts.contains("新人二") && texts.contains("杭州市"));
        assertFalse(texts.contains("新人一"));
        assertFalse(texts.contains("老用户"));
        AppDriver.idle(1000);
        AppDriver.screenshot(newUsers, "TopicListFragment2");
    }
}
