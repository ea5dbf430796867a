package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job D1: record a voice topic, pick a channel, title it and publish it (fm/ugetasklist, topics/tpask). */
@RunWith(RobolectricTestRunner.class)
public class SendGankActivityTest {

    SendGankActivity activity;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("asker@example.com", "secret1", "提问者");
        FmApi.addChannel(7, "音乐频道", "", "").followers.add(UsersApi.accountByName("asker@example.com").accountid);
        // The composer's guide shows on the first visit only; it is GankGuideFragment's own business.
        RuntimeEnvironment.getApplication().getSharedPreferences(GankGuideFragment.GUIDE_TAG, 0).edit()
                .putBoolean(GankGuideFragment.GUIDE_TAG_KEY, false).commit();
        activity = (SendGankActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), SendGankActivity.class));
        AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.channelViews.isEmpty();
            }
        }, 5000);
    }

    private void record(int seconds) {
        View button = activity.findViewById(R.id.send_gank_roundProgressBar_id);
        button.performClick();
        AppDriver.idle(seconds * 1000 + 300);
        button.performClick();
        AppDriver.idle(1500);
    }

    @Test
    public void recordsAndPublishesATopic() {
        activity.channelViews.get(0).performClick();
        ((EditText) activity.findViewById(R.id.send_gank_edit)).setText("周末去哪儿玩");
        record(3);
        shadowOf(activity).clickMenuItem(R.id.send_gank_new_menu);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TopicsApi.topics().isEmpty();
            }
        }, 10000));
        TopicsApi.Topic topic = TopicsApi.topics().get(0);
        assertEquals("周末去哪儿玩", topic.question);
        assertEquals(7, topic.fmid);
        assertEquals(4, topic.voicetime); // the take's 3.3 s as its timer counts them (1 at the start), not the 60 s cap
        assertTrue(topic.voice.endsWith(".amr"));
    }

    @Test
    public void anEmptyTitleIsRefused() {
        activity.channelViews.get(0).performClick();
        record(3);
        shadowOf(activity).clickMenuItem(R.id.send_gank_new_menu);
        AppDriver.idle(2000);

        assertEquals("杠题标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(TopicsApi.topics().isEmpty());
    }
}
