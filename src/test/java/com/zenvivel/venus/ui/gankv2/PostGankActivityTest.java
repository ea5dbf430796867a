package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gank.MicViewActivity;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Post a question (questions/ask) or a topic (topics/ask) with the older composer (PostGankActivity from the
 * nearby list's post item: title, area, 下一步 to step 2, voice).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostGankActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("ren@example.com", "secret10", "阿壬").isready = 0;
    }

    /** 录制语音 opens the recording tool: a take of about 3 s by its ring, handed over with the tool's send. */
    static void record(PostGankActivity activity) throws IOException {
        AppDriver.tap(activity.findViewById(R.id.gank_bottom_btn));
        AppDriver.idle(300);
        ReplyToQuestionTest.recordATake(activity);
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        AppDriver.idle(300);
    }

    /** Opens the composer from the signed-in home: the message page's banner to 身边事 (the nearby list), its 发布 (GankAreaPos 0). */
    static PostGankActivity open() {
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("mtype", 6);
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 131, annotations);
        HomeNewActivity home = TestAccounts.signInHome("ren@example.com", "secret10", "阿壬");
        AppDriver.clickActionItem(SubjectPostTest.openBanner(home), "发布");
        PostGankActivity activity = (PostGankActivity) AppDriver.followNext(3000);
        AppDriver.idle(300);
        return activity;
    }

    @Test
    public void postsTheQuestionWithItsVoice() throws IOException {
        UsersApi.accountByName("ren@example.com").bindplatformlist.add("WEIBO");
        final PostGankActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_gank_step1_title)).setText("猫和狗");
        AppDriver.tap(activity.findViewById(R.id.gank_area_item_pk));
        AppDriver.clickActionItem(activity, "下一步");
        AppDriver.idle(600);
        PostGankFragment step2 = (PostGankFragment) activity.getSupportFragmentManager().findFragmentByTag("step2");
        assertNotNull(step2);
        // 修改标题 goes back to the title
        AppDriver.tap(activity.findViewById(R.id.post_gank_step2_first));
        AppDriver.idle(600);
        ((EditText) activity.findViewById(R.id.post_gank_step1_title)).setText("猫和狗哪个好");
        AppDriver.clickActionItem(activity, "下一步");
        AppDriver.idle(600);
        assertEquals("猫和狗哪个好", step2.getQuestion());

        record(activity);
        // the share toggles read their state: 已选新浪 (Weibo is bound), 腾讯微博; a tap unchooses 新浪
        View sina = activity.findViewById(R.id.post_gank_share_sina);
        assertEquals("已选新浪 腾讯微博", sina.getContentDescription() + " " + activity.findViewById(R.id.post_gank_share_tx).getContentDescription());
        AppDriver.screenshot(activity, "post_share");
        // the empty share text's edit icon reads 编辑; a tap opens the share-text editor, whose 完成 brings the text back
        View edit = ((ViewGroup) activity.findViewById(R.id.post_gank_share_sync_text)).getChildAt(1);
        assertEquals("编辑", edit.getContentDescription());
        AppDriver.tap(edit);
        AppDriver.idle(600);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("sync_text").isVisible());
        ((EditText) activity.findViewById(R.id.post_gank_edit_sync_et)).setText("我发了一个杠题：猫和狗哪个好，快来听听我的回答");
        AppDriver.clickActionItem(activity, "完成");
        AppDriver.idle(600);
        assertEquals("我发了一个杠题：猫和狗哪个好，快来听听我的回答", step2.getSyncText());
        AppDriver.screenshot(activity, "post_share_text");
        AppDriver.tap(sina);
        assertTrue("新浪微博".equals(sina.getContentDescription()) && !step2.isSyncWeibo());
        AppDriver.clickActionItem(activity, "发表");

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 8000));
        List<Map<String, Object>> questions = QuestionsApi.questions();
        assertEquals(1, questions.size());
        assertEquals("猫和狗哪个好", questions.get(0).get("question"));
        assertEquals(5, questions.get(0).get("voicetime"));
        // as the app tells the asker (评审员审核中), it waits for the reviewers
        assertEquals(20, questions.get(0).get("status"));
    }

    @Test
    public void tooShortTitleStaysOnTheFirstStep() throws IOException {
        PostGankActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_gank_step1_title)).setText("猫");
        AppDriver.clickActionItem(activity, "下一步");
        AppDriver.idle(600);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("step2"));
        // the hint is the dialog's text and its one button reads 关闭 and closes it
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.post_gank_hint),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        AppDriver.screenshot(dialog, "post_title_too_short");
        assertEquals("关闭", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void postsAChatTopicFromTheNearbyList() throws IOException {
        // the nearby list's 发布 opens the composer on the 聊一聊 area, whose posts are topics.
        final PostGankActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_gank_step1_title)).setText("小区门口的早餐摊");
        AppDriver.clickActionItem(activity, "下一步");
        AppDriver.idle(600);
        AppDriver.screenshot(activity, "post_topic");
        record(activity);
        AppDriver.clickActionItem(activity, "发表");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 8000));
        assertEquals("发表成功，请前往抢杠区查看", ShadowToast.getTextOfLatestToast());
        TopicsApi.Topic topic = TopicsApi.topics().get(0);
        assertEquals("小区门口的早餐摊", topic.question);
        assertEquals(5, topic.categoryid);
        assertEquals(5, topic.voicetime);
    }

    /** The older recorder panel (MicViewActivity; nothing opens it: started directly): an invitee removed before posting is not handed back. */
    @Test
    public void recorderPanelDropsARemovedInvitee() {
        TestAccounts.logIn("ren@example.com", "secret10", "阿壬");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MicViewActivity.class);
        intent.putExtra("friends", "阿午");
        intent.putExtra("friendsids", "12");
        MicViewActivity panel = (MicViewActivity) AppDriver.launch(intent);
        AppDriver.tap(panel.findViewById(R.id.invite_del));
        View speak = panel.findViewById(R.id.mic_speek);
        long t = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppDriver.idle(3000);
        speak.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.idle(300);
        AppDriver.tap(panel.findViewById(R.id.mic_post));
        assertTrue(panel.isFinishing());
        assertNull(Shadows.shadowOf(panel).getResultIntent().getStringExtra("friendsids"));
    }
}
