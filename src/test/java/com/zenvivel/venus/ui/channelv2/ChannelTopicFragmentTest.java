package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Job I8: a host lists the channel's programs and deletes one after confirming. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTopicFragmentTest {

    FmtopicsApi.Topic first;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        FmApi.Channel channel = FmApi.addChannel(44, "节目单", "", "");
        channel.chief = me;
        channel.roles.put(me, 1);
        first = FmtopicsApi.addTopic(44, me, "第一期", "http://127.0.0.1/a.amr", 30);
        FmtopicsApi.addTopic(44, me, "第二期", "http://127.0.0.1/b.amr", 30);
    }

    @Test
    public void listsAndDeletesAProgram() {
        ChannelDetailSecondActivity activity = (ChannelDetailSecondActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelDetailSecondActivity.class)
                        .putExtra(ChannelDetailSecondActivity.indexKey, 2)
                        .putExtra(ChannelTopicFragment.EXTRA_PROGRAM_FM_ID, 44));
        final ChannelTopicFragment fragment = (ChannelTopicFragment) activity.getSupportFragmentManager()
                .getFragments().get(0);
        AppDriver.idle(1000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.adapter != null && fragment.adapter.getCount() == 2;
            }
        }, 5000));

        fragment.confirmDeleteTopic(fragment.adapter.getItem(1));
        AppDriver.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.adapter.getCount() == 1;
            }
        }, 5000));
        assertNull(FmtopicsApi.topic(first.id));
        assertEquals("第二期", fragment.adapter.getItem(0).title);
    }
}
