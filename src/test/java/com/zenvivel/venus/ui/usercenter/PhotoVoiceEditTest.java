package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.RecordButtonController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * A new voice for one of my album photos (PhotoVoiceEditActivity; nothing in the app starts it):
 * record again, send, and photoalbum/rerecord keeps the take; the screen hands back its address.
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
        byte[] take = {'#', '!', 'A', 'M', 'R', '\n', 4, 5, 6};
        FileOutputStream out = new FileOutputStream(AppConfig.getRecordFilePath(edit));
        out.write(take);
        out.close();
        RecordButtonController.recordPath = AppConfig.getRecordFilePath(edit);
        RecordButtonController.recordSeconds = 8;
        edit.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment").getView()
                .findViewById(R.id.ganker_send_img).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        }, 10000));
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals(photo.voice, result.getStringExtra("voiceurl"));
        assertEquals(8, result.getIntExtra("voicetime", 0));
        assertEquals(8, photo.voicetime);
        try (InputStream in = new URL(photo.voice).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                got.write(b);
            }
            assertArrayEquals(take, got.toByteArray());
        }
    }
}
