package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

import java.util.concurrent.Callable;

/** Job I3: a channel's page shows its number and chief, and joins the channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account chief = UsersApi.createAccount("chief@example.com", "secret1", "老抬长");
        FmApi.Channel channel = FmApi.addChannel(99, "相声", "", "");
        channel.chief = chief.accountid;
        channel.roles.put(chief.accountid, 1);
        TestAccounts.logIn("me@example.com", "secret1", "我");
    }

    @Test
    public void showsThePageAndJoins() {
        final ChannelDetailActivity activity = (ChannelDetailActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                        .putExtra(ChannelDetailActivity.itemIdKey, 99));
        final TextView join = (TextView) activity.findViewById(R.id.channel_detail_add_or_exit);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "加入频道".equals(join.getText().toString());
            }
        }, 5000));
        assertTrue(String.valueOf(activity.getSupportActionBar().getTitle()).contains("老抬长"));

        join.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "退出频道".equals(join.getText().toString());
            }
        }, 5000));
        assertTrue(FmApi.channel(99).followers.contains(UsersApi.accountByName("me@example.com").accountid));
        assertEquals(true, ChannelDetailActivity.changed);
    }
}
