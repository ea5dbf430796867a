package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Take the other side of a topic from the 抢杠 list (questions/againstlock type 2,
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

    private static void record(Activity editor) {
        View ring = editor.findViewById(R.id.get_gank_roundProgressBar_id);
        AppDriver.tap(ring);
        AppDriver.idle(3300);
        AppDriver.tap(ring);
        AppDriver.idle(1500);
    }

    /** The word a shown control reads, once it is a finger's size. */
    private static String word(View control) {
        assertTrue(control.isShown() && control.getWidth() >= 40 * control.getResources().getDisplayMetrics().density
                && control.getHeight() >= 40 * control.getResources().getDisplayMetrics().density);
        return String.valueOf(control.getContentDescription());
    }

    @Test
    public void takesTheOtherSideOfATopic() throws IOException {
        UsersApi.accountByName("tu@example.com").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("tu@example.com", "secret98", "阿兔");
        // the topics page's 抢杠 lists the topics waiting for a taker
        AppDriver.tap(home.findViewById(R.id.get_gank_list));
        final Activity list = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View take = list.findViewById(R.id.item_get_gank_noinvite_qg);
                return take != null && take.isShown();
            }
        }, 8000));
        AppDriver.tap(list.findViewById(R.id.item_get_gank_noinvite_qg));
        final Activity editor = AppDriver.followNext(5000);
        AppDriver.idle(500);
        // the asker's voice bar reads 播放, plays by a tap (停止) and stops by another
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(topic.voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final TextView voiceWord = (TextView) editor.findViewById(R.id.item_voice_word);
        View bar = ((HDVoice) editor.findViewById(R.id.item_voice_left)).getBubbleView();
        assertTrue("播放".equals(voiceWord.getText().toString()) && bar.getHeight() >= 40 * bar.getResources().getDisplayMetrics().density);
        AppDriver.tap(bar);
        assertTrue(AppDriver.idleUntil(() -> "停止".equals(voiceWord.getText().toString()), 5000));
        AppDriver.screenshot(editor, "take_topic_voice");
        AppDriver.tap(bar);
        assertTrue(AppDriver.idleUntil(() -> "播放".equals(voiceWord.getText().toString()), 3000));

        // sharing to my feed is on; a tap turns it off, another on again
        View share = editor.findViewById(R.id.synchronous_get_gank_choose);
        AppDriver.tap(share);
        assertFalse(share.isSelected());
        AppDriver.tap(share);
        assertEquals("小伙伴会在你的动态里看到该杠题", ShadowToast.getTextOfLatestToast());
        // a photo picked by 添加图片, then dropped by 删除图片
        assertEquals("添加图片", word(editor.findViewById(R.id.get_gank_add_img)));
        AppDriver.tap(editor.findViewById(R.id.get_gank_add_img));
        SendGankActivityTest.pickAlbumPhoto(editor);
        assertEquals("删除图片", word(editor.findViewById(R.id.get_gank_delete_img)));
        AppDriver.screenshot(editor, "take_topic_photo");
        AppDriver.tap(editor.findViewById(R.id.get_gank_delete_img));
        assertFalse(editor.findViewById(R.id.get_gank_delete_img).isShown());
        // a take deleted by 删除录音, then another
        record(editor);
        assertEquals("删除录音", word(editor.findViewById(R.id.get_gank_delete)));
        AppDriver.tap(editor.findViewById(R.id.get_gank_delete));
        assertEquals("重新录音", ((TextView) editor.findViewById(R.id.get_gank_talk)).getText().toString());
        // a take below the 2 s minimum is refused, and so is its publishing
        AppDriver.tap(editor.findViewById(R.id.get_gank_roundProgressBar_id));
        AppDriver.idle(1000);
        AppDriver.tap(editor.findViewById(R.id.get_gank_roundProgressBar_id));
        AppDriver.idle(1500);
        AppDriver.clickActionItem(editor, "发布");
        AppDriver.idle(1000);
        assertEquals("您还没有录音", ShadowToast.getTextOfLatestToast());
        assertEquals(0, topic.opponent);
        record(editor);
        AppDriver.screenshot(editor, "take_topic");
        AppDriver.clickActionItem(editor, "发布");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.opponent == me;
            }
        }, 10000));
        AppDriver.idle(300);
        assertEquals("抢杠成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topic.opponentvoicetime >= 2);
        assertEquals("", topic.opponentphoto);
        // the editor's result reaches the list, which opens the taken topic's page
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(topic.id, AppDriver.idleUntilStarted(3000).getIntExtra("question_id", 0));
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
