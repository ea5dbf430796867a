package com.zenvivel.venus.ui.treehole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TreeholeApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;
import com.zenvivel.venus.ui.settings.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Knock (hear a voice, react, refill knocks) and record and post a voice, in the tree hole that the
 * messages page's banner opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TreeHoleActivityTest {

    UsersApi.Account me;
    UsersApi.Account other;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        me = UsersApi.createAccount("jia@example.com", "secret1", "阿甲");
        me.isready = 0;
        other = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    /** Signs in and opens the tree hole from the messages page's banner (content type 40); closes the first visit's welcome. */
    TreeHoleActivity open() {
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 40, new HashMap<String, Object>());
        final TreeHoleActivity hole = (TreeHoleActivity) SubjectPostTest.openBanner(
                TestAccounts.signInHome("jia@example.com", "secret1", "阿甲"));
        assertTrue(AppDriver.idleUntil(() -> hole.myInfo != null, 10000));
        if (hole.tipDialog != null && hole.tipDialog.isShowing()) {
            AppDriver.tap(hole.dialogBtn1);
        }
        return hole;
    }

    @Test
    public void knockingPlaysSomeonesVoiceAndAnEmotionIsSent() throws Exception {
        final TreeholeApi.Voice voice = TreeholeApi.addVoice(other.accountid, new byte[]{1, 2, 3}, 3);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final TreeHoleActivity hole = open();
        assertEquals("敲击：10", ((TextView) hole.findViewById(R.id.knock_num)).getText().toString());

        AppDriver.tap(hole.findViewById(R.id.double_click_view));
        AppDriver.tap(hole.findViewById(R.id.double_click_view));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hole.commentId == voice.id && hole.playing;
            }
        }, 10000));
        assertEquals("敲击：9", ((TextView) hole.findViewById(R.id.knock_num)).getText().toString());

        // The emotion panel comes up while the voice plays; "大笑" is emotion 2.
        AppDriver.idle(800);
        assertEquals(View.VISIBLE, hole.faceLayout.getVisibility());
        AppDriver.screenshot(hole, "treehole_playing");
        assertEquals("大笑", hole.findViewById(R.id.treehole_emotion_image2).getContentDescription());
        AppDriver.tap(hole.findViewById(R.id.treehole_emotion_image2));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) hole.findViewById(R.id.treehole_emotion_text2)).getText().toString());
            }
        }, 10000));
        assertEquals(Integer.valueOf(1), voice.faces.get(2));
        AppDriver.screenshot(hole, "treehole_face_sent");

        // Reporting the voice heard opens the report screen for it.
        AppDriver.tap(hole.findViewById(R.id.treehold_report));
        Intent report = AppDriver.idleUntilStarted(3000);
        assertEquals(ReportGankActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(voice.id, report.getIntExtra("commentid", 0));
        assertEquals(220, report.getIntExtra("tiptype", 0));
    }

    @Test
    public void knocksAreRefilledOnlyWhenTheyCanBePaidFor() throws Exception {
        TreeholeApi.setKnocksLeft(me.accountid, 0);
        final TreeHoleActivity hole = open();
        assertEquals("敲击：0", ((TextView) hole.findViewById(R.id.knock_num)).getText().toString());
        AppDriver.tap(hole.findViewById(R.id.buy_knock_num));
        AppDriver.tap(hole.dialogBtn1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "元宝不足，请先去商城充值".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));

        MessagesApi.setBalance(me.accountid, 1, TreeholeApi.RECOVER_COST);
        AppDriver.tap(hole.findViewById(R.id.buy_knock_num));
        AppDriver.tap(hole.dialogBtn1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "敲击：10".equals(((TextView) hole.findViewById(R.id.knock_num)).getText().toString());
            }
        }, 10000));
        assertEquals(0, MessagesApi.balance(me.accountid, 1));
    }

    @Test
    public void aRecordedVoiceIsPostedWithinTheQuota() throws Exception {
        final TreeHoleActivity hole = open();
        // 发表 shows its word over the count of posts left; 建议 opens the feedback screen
        assertEquals("3", ((TextView) hole.findViewById(R.id.treehold_create)).getText().toString());
        assertTrue(AppDriver.visibleTexts(hole).contains("发表"));
        AppDriver.screenshot(hole, "treehole");
        AppDriver.tap(hole.findViewById(R.id.treehold_proposal));
        assertEquals(FeedbackActivity.class.getName(), AppDriver.idleUntilStarted(3000).getComponent().getClassName());
        AppDriver.tap(hole.findViewById(R.id.treehold_create));
        AppDriver.idle(600);

        // A take of under a second (tap, tap again at once: it ends 0.5 s later) is too short: its answer shows
        // and nothing is kept to post.
        final TextView bar = (TextView) hole.findViewById(R.id.record_bar);
        AppDriver.tap(bar);
        AppDriver.tap(bar);
        assertTrue(AppDriver.idleUntil(() -> "点击说话".equals(bar.getText().toString()), 3000));
        assertTrue(ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof ImageView);
        assertTrue(hole.findViewById(R.id.tree_hole_record_finish).getVisibility() != View.VISIBLE);

        // Tap the bar to start, tap again to stop.
        AppDriver.tap(hole.findViewById(R.id.record_bar));
        AppDriver.idle(1500);
        AppDriver.screenshot(hole, "treehole_recording");
        AppDriver.tap(hole.findViewById(R.id.record_bar));
        AppDriver.idle(1500);
        assertEquals(View.VISIBLE, hole.findViewById(R.id.tree_hole_record_finish).getVisibility());

        AppDriver.tap(hole.findViewById(R.id.record_send));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TreeholeApi.voices().size() == 1;
            }
        }, 10000));
        AppDriver.idle(300);
        assertEquals(me.accountid, TreeholeApi.voices().get(0).owner);
        assertEquals("埋藏成功", hole.dialogTitle.getText().toString());
        AppDriver.screenshot(hole.tipDialog, "treehole_posted");
        assertEquals("2", ((TextView) hole.findViewById(R.id.treehold_create)).getText().toString());
    }

    @Test
    public void withNoPostsLeftTheRecorderDoesNotOpen() throws Exception {
        TreeholeApi.setPostsLeft(me.accountid, 0);
        TreeHoleActivity hole = open();
        AppDriver.tap(hole.findViewById(R.id.treehold_create));
        assertNotNull(hole.tipDialog);
        assertTrue(hole.tipDialog.isShowing());
        assertEquals("敲树洞次数已用完", hole.dialogTitle.getText().toString());
        assertTrue(hole.recordLayout.getVisibility() != View.VISIBLE);
    }
}
