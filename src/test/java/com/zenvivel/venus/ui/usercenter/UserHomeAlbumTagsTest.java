package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * F1: a user's home page (usercenter/homes) counts their album and shows its four newest photos,
 * the first tags of their tag wall and the city they last reported.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserHomeAlbumTagsTest {

    @Test
    public void homeShowsTheAlbumTagsAndCity() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account host = UsersApi.createAccount("host@example.com", "secret1", "主人");
        for (int i = 0; i < 5; i++) {
            UsercenterApi.addPhoto(host.accountid, new byte[] {1, 2, (byte) i}, null, 0);
        }
        host.lat = 31.23;
        host.lng = 121.47;
        host.location = "上海市";
        // the host's tag wall, as their tag screen saves it
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + "utags/setutags").openConnection();
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + Backend.newSession(host.accountid));
        c.setDoOutput(true);
        c.getOutputStream().write("utagids=1,9".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        TestAccounts.logIn("guest@example.com", "secret1", "访客");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsercenterActivity.class);
        intent.putExtra("user_id", host.accountid);
        UsercenterActivity activity = (UsercenterActivity) AppDriver.launch(intent);
        final UserCenterHomeFragment home = (UserCenterHomeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("userscenter");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "主人".equals(home.homeData.profile.nickname);
            }
        }, 10000));
        assertEquals("心情墙  (5)", home.photoNumValue.getText().toString());
        assertEquals(4, home.homeData.photolatest.size());
        assertEquals(UsercenterApi.photos(host.accountid).get(4).photo, home.homeData.photolatest.get(0).photo_s);
        assertEquals("开朗", home.tagOne.getText().toString());
        assertEquals("旅行", home.tagTwo.getText().toString());
        assertTrue(home.locationText.getText().toString().startsWith("上海市"));
        AppDriver.screenshot(activity, "UserHomeAlbumTags");
    }
}
