package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zenvivel.stub.backend.ShopCatalog;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The chat page's first-run guide leads to customer service (下拉可以刷新私信, then 有问题？点这里找客服 opens
 * FeedbackActivity); a voice recorded and sent with its 按住 录音 and reply tool reaches users/feedback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {

    @Test
    public void voiceFeedbackIsSent() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("fb@example.com", "secret1", "反馈者").isready = 0;
        Activity home = AppDriver.launch(TestAccounts.logIn("fb@example.com", "secret1", "反馈者"));
        AppDriver.idle(500);
        // the guide lies over the home (the chat page adds it at the first visit)
        View guide = ChannelCreateActivityTest.find(home.getWindow().getDecorView(), "下拉可以刷新私信");
        AppDriver.tap(guide);
        AppDriver.tap(ChannelCreateActivityTest.find(home.getWindow().getDecorView(), "有问题？点这里找客服"));
        final FeedbackActivity a = (FeedbackActivity) AppDriver.followNext(3000);
        AppDriver.idle(500);
        AppDriver.screenshot(a, "FeedbackActivity");
        // 按住 录音 opens the reply tool on its record panel: the ring starts a take and ends it about 3 s later (the
        // microphone's voice is in the record file: Robolectric's recorder writes none), then send
        AppDriver.tap(a.findViewById(R.id.record_tv_btn));
        AppDriver.idle(500);
        View ring = a.findViewById(R.id.send_gank_roundProgressBar_id);
        AppDriver.tap(ring);
        AppDriver.idle(3300);
        FileOutputStream out = new FileOutputStream(AppConfig.getRecordFilePath(a));
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3, 4});
        out.close();
        AppDriver.tap(ring);
        AppDriver.idle(1500);
        AppDriver.screenshot(a, "FeedbackActivity-recorded");
        AppDriver.tap(a.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals("谢谢您提出的宝贵意见", ShadowToast.getTextOfLatestToast());
        java.util.List<Map<String, Object>> all = ShopCatalog.feedback();
        Map<String, Object> sent = all.get(all.size() - 1);
        // opened without a topic: index 0, type 40
        assertEquals(40, sent.get("type"));
        assertEquals(true, sent.get("voice"));
        assertTrue((Integer) sent.get("voicetime") >= 3); // the take's seconds
    }
}
