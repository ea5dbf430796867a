package com.zenvivel.venus.ui.treehole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TreeholeApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/** Jobs J1 (knock: hear a voice, react, refill knocks) and J2 (record and post a voice). */
@RunWith(RobolectricTestRunner.class)
public class TreeHoleActivityTest {

    UsersApi.Account me;
    UsersApi.Account other;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("jia@example.com", "secret1", "阿甲");
        me = UsersApi.accountByName("jia@example.com");
        other = UsersApi.createAccount("yi@example.com", "secret2", "阿乙");
    }

    TreeHoleActivity open() {
        final TreeHoleActivity hole = (TreeHoleActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TreeHoleActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hole.myInfo != null;
            }
        }, 10000));
        // The first visit shows the welcome dialog; close it.
        if (hole.tipDialog != null && hole.tipDialog.isShowing()) {
            hole.dialogBtn1.performClick();
        }
        return hole;
    }

    static void tap(View view, long t, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        tap(view, t, 200, 300);
        tap(view, t + 150, 200, 300);
    }

    @Test
    public void knockingPlaysSomeonesVoiceAndAnEmotionIsSent() {
        final TreeholeApi.Voice voice = TreeholeApi.addVoice(other.accountid, new byte[]{1, 2, 3}, 3);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final TreeHoleActivity hole = open();
        assertEquals("敲击：10", ((TextView) hole.findViewById(R.id.knock_num)).getText().toString());

        doubleTap(hole.findViewById(R.id.double_click_view));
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
        hole.findViewById(R.id.treehole_emotion_image2).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) hole.findViewById(R.id.treehole_emotion_text2)).getText().toString());
            }
        }, 10000));
        assertEquals(Integer.valueOf(1), voice.faces.get(2));

        // Reporting the voice heard (job D11) opens the report screen for it.
        hole.findViewById(R.id.treehold_report).performClick();
        Intent report = shadowOf(hole).getNextStartedActivity();
        assertEquals(ReportGankActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(voice.id, report.getIntExtra("commentid", 0));
        assertEquals(220, report.getIntExtra("tiptype", 0));
    }

    @Test
    public void knocksAreRefilledOnlyWhenTheyCanBePaidFor() {
        TreeholeApi.setKnocksLeft(me.accountid, 0);
        final TreeHoleActivity hole = open();
        assertEquals("敲击：0", ((TextView) hole.findViewById(R.id.knock_num)).getText().toString());
        hole.findViewById(R.id.buy_knock_num).performClick();
        hole.dialogBtn1.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "元宝不足，请先去商城充值".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));

        MessagesApi.setBalance(me.accountid, 1, TreeholeApi.RECOVER_COST);
        hole.findViewById(R.id.buy_knock_num).performClick();
        hole.dialogBtn1.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "敲击：10".equals(((TextView) hole.findViewById(R.id.knock_num)).getText().toString());
            }
        }, 10000));
        assertEquals(0, MessagesApi.balance(me.accountid, 1));
    }

    @Test
    public void aRecordedVoiceIsPostedWithinTheQuota() {
        final TreeHoleActivity hole = open();
        assertEquals("3", ((TextView) hole.findViewById(R.id.treehold_create)).getText().toString());
        hole.findViewById(R.id.treehold_create).performClick();
        AppDriver.idle(600);

        // Tap the bar to start, tap again to stop.
        View bar = hole.findViewById(R.id.record_bar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle(1500);
        bar.dispatchTouchEvent(MotionEvent.obtain(t + 1500, t + 1500, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.idle(1500);
        assertEquals(View.VISIBLE, hole.findViewById(R.id.tree_hole_record_finish).getVisibility());

        hole.findViewById(R.id.record_send).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TreeholeApi.voices().size() == 1;
            }
        }, 10000));
        AppDriver.idle(300);
        assertEquals(me.accountid, TreeholeApi.voices().get(0).owner);
        assertEquals("埋藏成功", hole.dialogTitle.getText().toString());
        assertEquals("2", ((TextView) hole.findViewById(R.id.treehold_create)).getText().toString());
    }

    @Test
    public void withNoPostsLeftTheRecorderDoesNotOpen() {
        TreeholeApi.setPostsLeft(me.accountid, 0);
        TreeHoleActivity hole = open();
        hole.findViewById(R.id.treehold_create).performClick();
        assertNotNull(hole.tipDialog);
        assertTrue(hole.tipDialog.isShowing());
        assertEquals("敲树洞次数已用完", hole.dialogTitle.getText().toString());
        assertTrue(hole.recordLayout.getVisibility() != View.VISIBLE);
    }
}
