package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.zenvivel.stub.backend.CommentsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.widget.HDVoice;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Delete my own voice from the question page (long press, confirm, argues/deletevoice): the
 * question's, a reply's, and a reply's in a commune (commune/kick).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeleteVoiceTest {

    Map<String, Object> question;
    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("chou@example.com", "secret13", "阿丑");
        account.isready = 0;
        me = account.accountid;
        RuntimeEnvironment.getApplication().getSharedPreferences("message_guide", Context.MODE_PRIVATE).edit()
                .putBoolean("message_guide_tag_key", false).commit();
        question = QuestionsApi.addQuestion(me, 1, "要不要养一只猫", 0, "voice/m.amr", 8);
    }

    @Test
    public void longPressDeletesMyVoice() throws java.io.IOException {
        final GankActivity activity = ReplyToQuestionTest.openQuestion("chou@example.com", "secret13", "阿丑",
                (Integer) question.get("questionid"));
        ((HDVoice) activity.findViewById(R.id.gank_header_voice_left)).getBubbleView().performLongClick();
        AppDriver.idle(200);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(1).equals(question.get("iscovered1"));
            }
        }, 5000));
        assertEquals("", question.get("voice"));
    }

    /** My reply's voice bubble once the page shows it. */
    private static View myReply(final Activity page) {
        final View[] bubble = new View[1];
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                bubble[0] = find(page.getWindow().getDecorView());
                return bubble[0] != null;
            }
        }, 8000));
        return bubble[0];
    }

    private static View find(View v) {
        if (v.getId() == R.id.gank_list_voice && v.isShown() && ((HDVoice) v).getBubbleView().isLongClickable()) {
            return ((HDVoice) v).getBubbleView();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Long-presses the bubble, confirms, and waits for the reply to be covered. */
    private static void deleteAndWait(View bubble, final Map<String, Object> reply) {
        bubble.performLongClick();
        AppDriver.idle(200);
        AppDriver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(1).equals(reply.get("iscovered"));
            }
        }, 5000));
        assertEquals("", reply.get("voice"));
    }

    @Test
    public void longPressDeletesMyReplysVoice() throws Exception {
        int asker = UsersApi.createAccount("yin@example.com", "secret14", "阿寅").accountid;
        Map<String, Object> other = QuestionsApi.addQuestion(asker, 1, "冬天吃冰淇淋吗", 0, "voice/i.amr", 6);
        Map<String, Object> reply = CommentsApi.addComment((Integer) other.get("questionid"), me, "voice/r.amr", 9);
        GankActivity activity = ReplyToQuestionTest.openQuestion("chou@example.com", "secret13", "阿丑",
                (Integer) other.get("questionid"));
        deleteAndWait(myReply(activity), reply);
        AppDriver.idle(300);
        AppDriver.screenshot(activity, "delete_reply_voice");
    }

    @Test
    public void leavingACommuneKicksMyVoiceOut() throws IOException, Exception {
        int host = UsersApi.createAccount("mao@example.com", "secret15", "阿卯").accountid;
        Map<String, Object> commune = QuestionsApi.addQuestion(host, 26, "读书会", 0, "voice/s.amr", 6);
        Map<String, Object> reply = CommentsApi.addComment((Integer) commune.get("questionid"), me, "voice/k.amr", 5);
        // The message list's banner opens the commune (content type 2 with its question type).
        Activity page = ReplyToQuestionTest.openBanner("chou@example.com", "secret13", "阿丑",
                (Integer) commune.get("questionid"), 26);
        deleteAndWait(myReply(page), reply);
    }
}
