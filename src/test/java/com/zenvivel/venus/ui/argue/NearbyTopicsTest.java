package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job C3 (argue's part): the first load locates the user (LocationCallback) and lists the topics nearby (topics/tpgetlist). */
@RunWith(RobolectricTestRunner.class)
public class NearbyTopicsTest {

    @Before
    public void setUp() {
        System.setProperty("venus.location.latitude", "30.66");
        System.setProperty("venus.location.longitude", "104.06");
        System.setProperty("venus.location.city", "成都");
        AppDriver.startBackend();
        TestAccounts.logIn("hai@example.com", "secret71", "阿亥");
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
    public void listsOnlyTheTopicsNearTheLocatedUser() {
        GetGankListActivity activity = (GetGankListActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), GetGankListActivity.class));
        AppDriver.idle(300);
        final TopicListController list = (TopicListController) activity.getSupportFragmentManager()
                .findFragmentByTag("gank_list");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter2 != null && list.adapter2.getCount() == 1;
            }
        }, 8000));
        assertEquals("宽窄巷子哪家茶馆好", ((Common$Tps) list.adapter2.getItem(0)).question);
        assertEquals(30.66, BaseFragment.channelInfo.lat, 0.001);
        assertEquals("成都", BaseFragment.channelInfo.location);
    }
}
