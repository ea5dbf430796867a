package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

/** G4: a voice feedback sent from FeedbackActivity's reply tool reaches users/feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void voiceFeedbackIsSent() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("fb@example.com", "secret1", "反馈者");
        final FeedbackActivity a = (FeedbackActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("index", 2));
        File voice = new File(a.getFilesDir(), "feedback.amr");
        FileOutputStream out = new FileOutputStream(voice);
        out.write(new byte[] { 1, 2, 3, 4 });
        out.close();

        // what the reply tool hands over when its recording is sent
        new FeedbackSubmitHelper(a).onSendWithFlag(5, "", "", null, voice.getPath(), false);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals("谢谢您提出的宝贵意见", ShadowToast.getTextOfLatestToast());
        java.util.List<Map<String, Object>> all = ShopCatalog.feedback();
        Map<String, Object> sent = all.get(all.size() - 1);
        assertEquals(50, sent.get("type"));
        assertEquals(true, sent.get("voice"));
        assertEquals(5, sent.get("voicetime"));
    }
}
