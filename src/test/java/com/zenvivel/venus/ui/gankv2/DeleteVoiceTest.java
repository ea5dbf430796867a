package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;
import java.util.concurrent.Callable;

/** Job D6: delete my own voice from the question page (long press, confirm, argues/deletevoice). */
@RunWith(RobolectricTestRunner.class)
public class DeleteVoiceTest {

    Map<String, Object> question;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("chou@example.com", "secret13", "阿丑");
        int me = UsersApi.accountByName("chou@example.com").accountid;
        question = QuestionsApi.addQuestion(me, 1, "要不要养一只猫", 0, "voice/m.amr", 8);
    }

    @Test
    public void longPressDeletesMyVoice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GankActivity.class);
        intent.putExtra("question_id", (Integer) question.get("questionid"));
        intent.putExtra("question_type", 1);
        final GankActivity activity = (GankActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.gank_header_voice_left) != null;
            }
        }, 8000));

        ((HDVoice) activity.findViewById(R.id.gank_header_voice_left)).getBubbleView().performLongClick();
        AppDriver.idle(200);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(1).equals(question.get("iscovered1"));
            }
        }, 5000));
        assertEquals("", question.get("voice"));
    }
}
