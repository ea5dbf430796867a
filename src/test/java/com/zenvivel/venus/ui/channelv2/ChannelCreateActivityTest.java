package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Job I6: a channel is created from its name, background, category and description. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCreateActivityTest {

    ChannelCreateActivity activity;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
        activity = (ChannelCreateActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelCreateActivity.class));
        ((EditText) activity.findViewById(R.id.label_name)).setText("好声音");
        activity.onImagesPicked(13, new ArrayList<String>(Arrays.asList("http://127.0.0.1/bg.png", "5")));
        ((EditText) activity.findViewById(R.id.create_channel_desc)).setText("每天一首歌");
    }

    @Test
    public void createsTheChannelAndOpensIt() {
        activity.onActivityResult(12, Activity.RESULT_OK,
                new Intent().putExtra("classify_id", 3).putExtra("classify_name", "音乐"));
        activity.findViewById(R.id.button_create).performClick();

        Intent next = AppDriver.idleUntilStarted(5000);
        assertNotNull(next);
        assertEquals(ChannelSingleActivity.class.getName(), next.getComponent().getClassName());
        FmApi.Channel channel = FmApi.channel(next.getIntExtra("extra_fmid", 0));
        assertEquals("好声音", channel.title);
        assertEquals("每天一首歌", channel.description);
        assertEquals(3, channel.categoryid);
        assertEquals(UsersApi.accountByName("me@example.com").accountid, channel.chief);
    }

    @Test
    public void aChannelNeedsACategory() {
        activity.findViewById(R.id.button_create).performClick();
        AppDriver.idle(500);
        assertEquals("请选择频道分类", ShadowToast.getTextOfLatestToast());
        assertTrue(FmApi.channels().isEmpty());
    }
}
