package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Job D5 (topics): take the other side of a topic from the 抢杠 list (questions/againstlock type 2,
 * GetGankNewActivity, topics/tpagainst); turn down a topic that invites me (GankHeaderFragment,
 * topics/rejectp2p).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeTopicTest {

    int me;
    TopicsApi.Topic topic;

    @Before
    public void setUp() {
        System.setProperty("venus.location.latitude", "30.66");
        System.setProperty("venus.location.longitude", "104.06");
        AppDriver.startBackend();
        TestAccounts.logIn("tu@example.com", "secret98", "阿兔");
        me = UsersApi.accountByName("tu@example.com").accountid;
        int asker = UsersApi.createAccount("long@example.com", "secret99", "阿龙").accountid;
        FmApi.addChannel(9, "辩论台", "", "");
        topic = TopicsApi.addTopic(asker, "豆浆要放糖吗", "voice/t.amr", 7, "", 9);
        topic.lat = 30.67;
        topic.lng = 104.05;
    }

    @After
    public void tearDown() {
        System.clearProperty("venus.location.latitude");
        System.clearProperty("venus.location.longitude");
    }

    @Test
    public void takesTheOtherSideOfATopic() throws IOException {
        GetGankListActivity activity = (GetGankListActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), GetGankListActivity.class));
        final TopicListController list = (TopicListController) activity.getSupportFragmentManager()
                .findFragmentByTag("gank_list");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter2 != null && list.adapter2.getCount() == 1;
            }
        }, 8000));
        ListView lv = list.getListView();
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.item_get_gank_noinvite_qg).performClick();
        final Activity editor = AppDriver.followNext(5000);
        AppDriver.idle(500);
        View record = editor.findViewById(R.id.get_gank_roundProgressBar_id);
        record.performClick();
        AppDriver.idle(3300);
        record.performClick();
        AppDriver.idle(1500);
        AppDriver.screenshot(editor, "take_topic");
        shadowOf(editor).clickMenuItem(R.id.post_gank_success);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.opponent == me;
            }
        }, 10000));
        AppDriver.idle(300);
        assertEquals("抢杠成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topic.opponentvoicetime >= 2);
    }

    /** Opens the waiting topic as the invitation's push (ApsDataTypeP2P, BaseLoginActivity.handlePushMessage) or a row does. */
    private Activity openWaiting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", topic.id);
        intent.putExtra("question_type", 2);
        intent.putExtra("is_wait", true);
        final Activity waiting = AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return waiting.findViewById(R.id.record_tv_btn).isShown();
            }
        }, 8000));
        return waiting;
    }

    @Test
    public void turnsDownATopicThatInvitesMe() throws IOException {
        topic.p2pid = me;
        // Someone else sees the waiting topic without the invitation and its 拒绝.
        TestAccounts.logIn("she@example.com", "secret97", "阿蛇");
        Activity other = openWaiting();
        AppDriver.screenshot(other, "topic_invitation_other");
        assertFalse(other.findViewById(R.id.dynamic_ignore).isShown());

        TestAccounts.logIn("tu@example.com", "secret98", "阿兔");
        final Activity waiting = openWaiting();
        AppDriver.screenshot(waiting, "topic_invitation");
        AppDriver.tap(waiting.findViewById(R.id.dynamic_ignore));
        AppDriver.idle(200);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return waiting.isFinishing();
            }
        }, 8000));
        assertEquals("忽略成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, topic.p2pid);
        assertEquals(1, topic.status());
    }
}
