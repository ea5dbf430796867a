package com.zenvivel.venus.ui.gank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.CommentsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TipsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/** Report a question's voice (ReportGankActivity, tips/report). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportGankActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /**
     * The question page, opened from its row in 最新: its asker's voice opens the panel of its actions, whose 举报
     * opens the reasons for that question.
     */
    @Test
    public void reasonIsReportedAndScreenCloses() throws Exception {
        UsersApi.createAccount("bing@example.com", "secret3", "阿丙").isready = 0;
        int asker = UsersApi.createAccount("ding@example.com", "secret4", "阿丁").accountid;
        int questionId = (Integer) QuestionsApi.addQuestion(asker, 1, "该不该养猫", 0, "voice/q.amr", 8).get("questionid");
        tapReport("bing@example.com", "secret3");
        final ReportGankActivity activity = (ReportGankActivity) AppDriver.followNext(3000);
        assertEquals(questionId, activity.getIntent().getIntExtra("questionid", 0));
        assertEquals(1, activity.getIntent().getIntExtra("questiontype", 0));
        AppDriver.idle(500);
        AppDriver.screenshot(activity, "report_gank");
        AppDriver.tap(activity.findViewById(R.id.report_reason3));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 5000));
        assertEquals(1, TipsApi.reports().size());
        Map<String, Object> report = TipsApi.reports().get(0);
        assertEquals(30, report.get("reporttype"));
        assertEquals(questionId, report.get("questionid"));
        assertEquals(0, report.get("commentid"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** 举报 on my own question's voice opens no report screen: the panel says I cannot report my own voice. */
    @Test
    public void myOwnQuestionIsNotReported() throws Exception {
        UsersApi.Account me = UsersApi.createAccount("ding@example.com", "secret4", "阿丁");
        me.isready = 0;
        QuestionsApi.addQuestion(me.accountid, 1, "该不该养猫", 0, "voice/q.amr", 8);
        GankActivity question = tapReport("ding@example.com", "secret4");
        assertNull(AppDriver.followNext(1000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.visibleTexts(question).contains("您无法举报自己的语音"));
        AppDriver.screenshot(dialog, "report_own_question");
        assertTrue(TipsApi.reports().isEmpty());
    }

    /** 举报 on my own reply opens no report screen either. */
    @Test
    public void myOwnReplyIsNotReported() throws Exception {
        UsersApi.Account me = UsersApi.createAccount("bing@example.com", "secret3", "阿丙");
        me.isready = 0;
        int asker = UsersApi.createAccount("ding@example.com", "secret4", "阿丁").accountid;
        Map<String, Object> q = QuestionsApi.addQuestion(asker, 1, "该不该养猫", 0, "voice/q.amr", 8);
        CommentsApi.addComment((Integer) q.get("questionid"), me.accountid, "voice/r.amr", 5);
        GankActivity question = tapReport("bing@example.com", "secret3", true);
        assertNull(AppDriver.followNext(1000));
        assertTrue(AppDriver.visibleTexts(question).contains("您无法举报自己的语音"));
        AppDriver.screenshot(ShadowDialog.getLatestDialog(), "report_own_reply");
        assertTrue(TipsApi.reports().isEmpty());
    }

    static GankActivity tapReport(String email, String password) throws Exception {
        return tapReport(email, password, false);
    }

    /**
     * Signed in, opens the newest question from its row in 最新 and taps 举报 in its asker's panel, or with reply in
     * its first reply's (opened by a tap on the row).
     */
    static GankActivity tapReport(String email, String password, boolean reply) throws Exception {
        ListView newest = ArgueTabsTest.rows(ArgueTabsTest.openFromBanner(email, password, 2), 0, 1);
        AppDriver.tap(newest.getChildAt(newest.getHeaderViewsCount()));
        final GankActivity question = (GankActivity) AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> question.findViewById(reply ? R.id.gank_list_date : R.id.gank_header_voice_left) != null, 8000));
        AppDriver.idle(500);
        View opener = reply ? question.findViewById(R.id.gank_list_date)
                : ((HDVoice) question.findViewById(R.id.gank_header_voice_left)).getBubbleView();
        AppDriver.tap(opener);
        AppDriver.idle(500);
        View row = opener;
        while (row.getParent() instanceof View && !(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        AppDriver.tap(row.findViewById(R.id.comment_item_extra_view).findViewById(R.id.list_item_jb));
        return question;
    }

    @Test
    public void serverErrorIsShownAndNothingKept() {
        // No question id (no control of the app sends none: started directly): the server refuses the report and
        // the screen shows its message.
        TestAccounts.logIn("bing@example.com", "secret3", "阿丙");
        final ReportGankActivity activity = (ReportGankActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                ReportGankActivity.class).putExtra("questiontype", 1).putExtra("voicetype", 2).putExtra("commentid", 0));
        AppDriver.tap(activity.findViewById(R.id.report_reason1));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 5000));
        assertEquals(0, TipsApi.reports().size());
        assertEquals("举报的内容不存在", ShadowToast.getTextOfLatestToast());
    }
}
