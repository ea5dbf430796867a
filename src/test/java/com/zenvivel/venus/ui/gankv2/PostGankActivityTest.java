package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Job D2: post a question with the older composer (PostGankActivity from the nearby list's post item: title, PK area,
 * 下一步 to step 2, voice, questions/ask).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PostGankActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("ren@example.com", "secret10", "阿壬");
    }

    /** Opens the composer from the nearby list's post item (GankAreaPos 0). */
    static PostGankActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySecondActivity.class);
        intent.putExtra("id", R.id.classify_nearby);
        ClassifySecondActivity nearby = (ClassifySecondActivity) AppDriver.launch(intent);
        AppDriver.idle(300);
        Shadows.shadowOf(nearby).clickMenuItem(R.id.classify_nearby);
        PostGankActivity activity = (PostGankActivity) AppDriver.followNext(3000);
        AppDriver.idle(300);
        return activity;
    }

    @Test
    public void postsTheQuestionWithItsVoice() throws IOException {
        final PostGankActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_gank_step1_title)).setText("猫和狗哪个好");
        activity.findViewById(R.id.gank_area_item_pk).performClick();
        AppDriver.clickActionItem(activity, "下一步");
        AppDriver.idle(300);
        AppDriver.screenshot(activity, "PostGank-step2");
        PostGankFragment step2 = (PostGankFragment) activity.getSupportFragmentManager().findFragmentByTag("step2");
        assertNotNull(step2);
        assertEquals("猫和狗哪个好", step2.getQuestion());

        // The recording tool hands over a recorded voice; the recorder writes it to the record file.
        FileOutputStream out = new FileOutputStream(AppConfig.getRecordFilePath(activity));
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        out.close();
        activity.supportInvalidateOptionsMenu();
        AppDriver.idle(300);
        new ReplyToolListener(step2).onSendWithFlag(12, null, null, null, AppConfig.getRecordFilePath(activity), false);
        Shadows.shadowOf(activity).clickMenuItem(R.id.post_gank_success);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 8000));
        List<Map<String, Object>> questions = QuestionsApi.questions();
        assertEquals(1, questions.size());
        assertEquals("猫和狗哪个好", questions.get(0).get("question"));
        assertEquals(12, questions.get(0).get("voicetime"));
    }

    @Test
    public void tooShortTitleStaysOnTheFirstStep() {
        PostGankActivity activity = open();
        ((EditText) activity.findViewById(R.id.post_gank_step1_title)).setText("猫");
        AppDriver.clickActionItem(activity, "下一步");
        AppDriver.idle(300);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("step2"));
        assertTrue(AppDriver.visibleTexts(activity).toString().contains(
                activity.getString(R.string.post_gank_hint)));
    }
}
