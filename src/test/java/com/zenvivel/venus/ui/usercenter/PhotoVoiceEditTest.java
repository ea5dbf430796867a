package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * A new voice for one of my album photos (PhotoVoiceEditActivity; nothing in the app starts it):
 * 重新录音 opens the reply tool, whose mic tab, ring and send record a new take, and photoalbum/rerecord keeps it; the
 * screen hands back its address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoVoiceEditTest {

    @Test
    public void rerecordsAPhotosVoice() throws Exception {
        AppDriver.startBackend();
        TestAccounts.logIn("album@example.com", "secret1", "相册主人");
        int me = UsersApi.accountByName("album@example.com").accountid;
        final UsercenterApi.Photo photo = UsercenterApi.addPhoto(me, new byte[] {1, 2, 3}, new byte[] {9}, 3);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoVoiceEditActivity.class);
        intent.putExtra("photo", photo.photo);
        intent.putExtra("photoid", photo.id);
        final PhotoVoiceEditActivity edit = (PhotoVoiceEditActivity) AppDriver.launch(intent);
        AppDriver.tap(edit.findViewById(R.id.again_layout));
        AppDriver.idle(300);
        AppDriver.screenshot(edit, "PhotoVoiceEditActivity");
        // the reply tool's mic tab, its ring, then send
        AppDriver.tap(edit.findViewById(R.id.ganker_record_img));
        AppDriver.idle(300);
        ReplyToQuestionTest.recordATake(edit);
        AppDriver.screenshot(edit, "PhotoVoiceEditActivity-recorded");
        AppDriver.tap(edit.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        }, 10000));
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(photo.voice, result.getStringExtra("voiceurl"));
        assertTrue(result.getIntExtra("voicetime", 0) >= 3);
        assertEquals(result.getIntExtra("voicetime", 0), photo.voicetime);
        try (InputStream in = new URL(photo.voice).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                got.write(b);
            }
            assertArrayEquals(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 7, 8, 9}, got.toByteArray());
        }
    }
}
