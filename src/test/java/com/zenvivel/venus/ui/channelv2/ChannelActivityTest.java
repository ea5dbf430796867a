package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job I1/I2: the channels screen opens on my channels, the ones I run and the ones I follow. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        FmApi.Channel mine = FmApi.addChannel(11, "我的电台", "", "");
        mine.chief = me;
        mine.roles.put(me, 1);
        FmApi.addChannel(12, "关注的电台", "", "").followers.add(me);
        FmApi.addChannel(13, "别人的电台", "", "");
    }

    @Test
    public void listsMyChannels() {
        final ChannelActivity activity = (ChannelActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String texts = AppDriver.visibleTexts(activity).toString();
                return texts.contains("我的电台") && texts.contains("关注的电台");
            }
        }, 5000));
        assertTrue(!AppDriver.visibleTexts(activity).toString().contains("别人的电台"));
    }
}
