package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The topics page's 附近 locates the user; the nearby page lists the topics posted near the user (topics/tpgetlist). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NearbyTopicsFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void listsTopicsPostedNearby() throws IOException {
        // The location stand-in reports a point in Beijing (39.915, 116.404).
        UsersApi.Account poster = UsersApi.createAccount("poster@example.com", "secret1", "发帖人");
        FmApi.addChannel(7, "音乐频道", "", "");
        TopicsApi.Topic near = TopicsApi.addTopic(poster.accountid, "楼下新开的面馆", "", 5, "", 7);
        near.lat = 39.91;
        near.lng = 116.41;
        TopicsApi.Topic far = TopicsApi.addTopic(poster.accountid, "海边的日落", "", 5, "", 7);
        far.lat = 22.5;
        far.lng = 114.1;
        UsersApi.createAccount("reader@example.com", "secret2", "读者").isready = 0;
        // the topics page's 附近
        HomeNewActivity home = TestAccounts.signInHome("reader@example.com", "secret2", "读者");
        TestAccounts.swipeToPage(home, 1);
        AppDriver.tap(home.findViewById(R.id.dynamic_nearby_linear));
        final NearbyAndNewPersonActivity activity = (NearbyAndNewPersonActivity) AppDriver.followNext(5000);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(activity).contains("楼下新开的面馆");
            }
        }, 10000));
        assertFalse(FeedHomeFragmentTest.joined(activity).contains("海边的日落"));
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "nearby_topics");
    }
}
