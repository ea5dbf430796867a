package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job I7: the chief renames the channel; an unchanged name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChannelNameModifyActivityTest {

    ChannelNameModifyActivity activity;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        FmApi.Channel channel = FmApi.addChannel(66, "旧名字", "", "");
        channel.chief = me;
        channel.roles.put(me, 1);
        activity = (ChannelNameModifyActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelNameModifyActivity.class)
                        .putExtra("channel_id", 66).putExtra("channel_name", "旧名字"));
    }

    @Test
    public void renamesTheChannel() {
        activity.nameEdit.setText("新名字");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // stored, and the screen has taken the reply (a reply left in flight would reach the next test)
                return "新名字".equals(FmApi.channel(66).title) && activity.isFinishing();
            }
        }, 5000));
    }

    @Test
    public void anUnchangedNameIsNotSent() {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        AppDriver.idle(500);
        assertEquals("频道名未做修改", ShadowToast.getTextOfLatestToast());
        assertEquals("旧名字", FmApi.channel(66).title);
    }
}
