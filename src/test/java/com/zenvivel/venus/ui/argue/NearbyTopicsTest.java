package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The first load locates the user (LocationCallback) and lists the topics nearby (topics/tpgetlist). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NearbyTopicsTest {

    @Before
    public void setUp() {
        System.setProperty("venus.location.latitude", "30.66");
        System.setProperty("venus.location.longitude", "104.06");
        System.setProperty("venus.location.city", "成都");
        AppDriver.startBackend();
        UsersApi.createAccount("hai@example.com", "secret71", "阿亥").isready = 0;
        int other = UsersApi.createAccount("niu@example.com", "secret72", "阿牛").accountid;
        TopicsApi.Topic near = TopicsApi.addTopic(other, "宽窄巷子哪家茶馆好", "voice/t1.amr", 5, "", 0);
        near.lat = 30.67;
        near.lng = 104.05;
        TopicsApi.Topic far = TopicsApi.addTopic(other, "胡同里的豆汁", "voice/t2.amr", 6, "", 0);
        far.lat = 39.9;
        far.lng = 116.4;
    }

    @After
    public void tearDown() {
        System.clearProperty("venus.location.latitude");
        System.clearProperty("venus.location.longitude");
        System.clearProperty("venus.location.city");
    }

    @Test
    public void listsOnlyTheTopicsNearTheLocatedUser() throws IOException {
        // the topics page's 抢杠
        HomeNewActivity home = TestAccounts.signInHome("hai@example.com", "secret71", "阿亥");
        AppDriver.tap(home.findViewById(R.id.get_gank_list));
        final GetGankListActivity activity = (GetGankListActivity) AppDriver.followNext(5000);
        final TopicListController list = (TopicListController) activity.getSupportFragmentManager()
                .findFragmentByTag("gank_list");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.itemsAdapter != null && list.itemsAdapter.getCount() == 1;
            }
        }, 8000));
        assertEquals("宽窄巷子哪家茶馆好", list.itemsAdapter.getItem(0).question);
        assertEquals(30.66, BaseFragment.channelInfo.lat, 0.001);
        assertEquals("成都", BaseFragment.channelInfo.location);
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "nearby_topics_grab");
    }
}
