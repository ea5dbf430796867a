package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.stub.backend.CommentsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.RecordButtonController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Job D4: reply to a question from its page (GankActivity reply button): a recorded voice reply
 * through the reply tool (comments/comment), and, on an ongoing question, support for one side
 * (SupportDialogFragment, questions/answer).
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyToQuestionTest {

    Map<String, Object> question;
    int me, opponent;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("yin@example.com", "secret61", "阿寅");
        me = UsersApi.accountByName("yin@example.com").accountid;
        int asker = UsersApi.createAccount("mao@example.com", "secret62", "阿卯").accountid;
        opponent = UsersApi.createAccount("chen@example.com", "secret63", "阿辰").accountid;
        question = QuestionsApi.addQuestion(asker, 1, "周末该不该加班", 0, "voice/w.amr", 9);
    }

    GankActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", (Integer) question.get("questionid"));
        intent.putExtra("question_type", 1);
        final GankActivity activity = (GankActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GankDetailFragment detail = (GankDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
                // the header and the first page of replies are in
                return activity.findViewById(R.id.record_tv_btn) != null && detail != null
                        && detail.commentAdapter != null && detail.commentAdapter.getLastPage() == 1;
            }
        }, 8000));
        return activity;
    }

    @Test
    public void repliesWithARecordedVoice() throws IOException {
        final GankActivity activity = open();
        activity.findViewById(R.id.record_tv_btn).performClick();
        AppDriver.idle(300);
        Fragment tool = activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        // Nothing recorded yet: the tool says so and sends nothing.
        tool.getView().findViewById(R.id.ganker_send_img).performClick();
        AppDriver.idle(200);
        assertEquals("亲还没录音呢", ShadowToast.getTextOfLatestToast());

        // The recorder hands over an 8 s voice.
        FileOutputStream out = new FileOutputStream(AppConfig.getRecordFilePath(activity));
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 7, 8, 9});
        out.close();
        RecordButtonController.recordSeconds = 8;
        RecordButtonController.recordPath = AppConfig.getRecordFilePath(activity);
        tool.getView().findViewById(R.id.ganker_send_img).performClick();
        final int qid = (Integer) question.get("questionid");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GankDetailFragment detail = (GankDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
                // the server has stored it and the page has put the reply it got back at the top
                return CommentsApi.comments(qid).size() == 1 && detail.commentAdapter.getItem(0) != null
                        && activity.getSupportFragmentManager().findFragmentByTag("progress") == null;
            }
        }, 8000));
        Map<String, Object> reply = CommentsApi.comments(qid).get(0);
        assertEquals(8, reply.get("voicetime"));
        assertEquals(1, reply.get("floor"));
        assertEquals(me, ((Map<?, ?>) reply.get("sentby")).get("accountid"));
        // The reply heads the page's reply list.
        GankDetailFragment detail = (GankDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
        assertEquals(reply.get("id"), detail.commentAdapter.getItem(0).id_);
        assertEquals("阿寅", detail.commentAdapter.getItem(0).sentby.nickname);
    }

    @Test
    public void supportsTheAskersSide() {
        question.put("opponentid", opponent);
        question.put("opponentvoice", "voice/o.amr");
        question.put("opponentvoicetime", 6);
        question.put("status", 1);
        final GankActivity activity = open();

        activity.findViewById(R.id.record_tv_btn).performClick();
        AppDriver.idle(300);
        final Fragment support = activity.getSupportFragmentManager().findFragmentByTag("gank_support");
        assertTrue(support != null);
        // OK without a side only asks for one
        support.getView().findViewById(R.id.support_ok).performClick();
        AppDriver.idle(200);
        assertTrue(QuestionsApi.answers(question).isEmpty());

        support.getView().findViewById(R.id.support_left).performClick();
        support.getView().findViewById(R.id.support_ok).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return QuestionsApi.answers(question).containsKey(me)
                        && activity.getSupportFragmentManager().findFragmentByTag("gank_support") == null;
            }
        }, 6000));
        assertEquals(1, QuestionsApi.answers(question).get(me).get("answer"));
    }
}
