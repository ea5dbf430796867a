package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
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

/** Job I9: the chief lists the management group and makes a host a deputy. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAnchorSetActivityTest {

    FmApi.Channel channel;
    UsersApi.Account host;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        host = UsersApi.createAccount("host@example.com", "secret1", "副手");
        TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        channel = FmApi.addChannel(33, "管理组", "", "");
        channel.chief = me;
        channel.roles.put(me, 1);
        channel.roles.put(host.accountid, 3);
    }

    @Test
    public void makesAHostADeputy() {
        final ChannelAnchorSetActivity activity = (ChannelAnchorSetActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelAnchorSetActivity.class)
                        .putExtra("channel_id", 33));
        AppDriver.idle(1000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.anchorAdapter != null && activity.membersData.items.size() == 2;
            }
        }, 5000));
        assertEquals(1, activity.pendingIndex);
        assertEquals("副手", activity.membersData.items.get(1).nickname);

        activity.setAnchorRole(1, host.accountid, 2);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.membersData.items.get(1).role == 2;
            }
        }, 5000));
        assertEquals(2, channel.roleOf(host.accountid));
    }
}
