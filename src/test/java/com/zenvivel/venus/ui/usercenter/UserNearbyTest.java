package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Nearby people (UserNearbyActivity; from the user centre's 粉丝, 查找附近杠友): after locating,
 * usercenter/getusersnearby lists who last reported a position near by, nearest first; the gender filter asks again; one who hides their position is left out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserNearbyTest {

    static UsersApi.Account at(String email, String nickname, int gender, double lat, double lng) {
        UsersApi.Account a = UsersApi.createAccount(email, "secret1", nickname);
        a.gender = gender;
        a.lat = lat;
        a.lng = lng;
        a.location = "北京市";
        return a;
    }

    @Test
    public void listsPeopleNearbyAndFiltersByGender() throws Exception {
        AppDriver.startBackend();
        // The location stand-in reports Beijing (39.915, 116.404).
        at("near@example.com", "楼下的她", 0, 39.92, 116.41);
        at("farther@example.com", "隔壁的他", 1, 39.95, 116.45);
        at("far@example.com", "远方的人", 1, 31.23, 121.47);
        UsercenterApi.preferences(at("hidden@example.com", "隐身的人", 1, 39.916, 116.405).accountid).put("io_lbs", 1);
        UsersApi.createAccount("me@example.com", "secret1", "我自己").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("me@example.com", "secret1", "我自己");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.home_followers_layout));
        Activity fans = AppDriver.followNext(5000);
        AppDriver.idle(500);
        AppDriver.tap(fans.findViewById(R.id.find_friend_layout));
        final UserNearbyActivity activity = (UserNearbyActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(activity).contains("隔壁的他");
            }
        }, 10000));
        List<String> texts = AppDriver.visibleTexts(activity);
        assertTrue(texts.indexOf("楼下的她") < texts.indexOf("隔壁的他"));
        assertTrue(texts.contains("0.8km"));
        assertFalse(texts.contains("远方的人"));
        assertFalse(texts.contains("隐身的人"));
        // my own position is kept for the others' lists
        assertEquals(39.915, UsersApi.accountByName("me@example.com").lat, 0.001);
        AppDriver.idle(500);
        AppDriver.screenshot(activity, "UserNearbyActivity");

        AppDriver.clickActionItem(activity, "全部");
        AppDriver.idle(300);
        AppDriver.screenshot(ShadowDialog.getLatestDialog(), "UserNearby_filter");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.select_man));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !AppDriver.visibleTexts(activity).contains("楼下的她")
                        && AppDriver.visibleTexts(activity).contains("隔壁的他");
            }
        }, 10000));
    }
}
