package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.argue.WaitingListFragment;
import com.zenvivel.venus.ui.gankv3.RecordButtonController;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Job D5: take the opposing side of a waiting question (新人 / waiting list, listen to the question,
 * 抢杠 = questions/againstlock, record the rebuttal, questions/against).
 */
@RunWith(RobolectricTestRunner.class)
public class TakeOpposingSideTest {

    Map<String, Object> question;
    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("xu@example.com", "secret81", "阿戌");
        me = UsersApi.accountByName("xu@example.com").accountid;
        int asker = UsersApi.createAccount("hai@example.com", "secret82", "阿亥").accountid;
        question = QuestionsApi.addQuestion(asker, 1, "养猫还是养狗", 0, "voice/c.amr", 4);
        question.put("points", 30);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/c.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listensThenTakesTheOtherSide() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySecondActivity.class);
        intent.putExtra("id", R.id.classify_new_personality);
        final ClassifySecondActivity activity = (ClassifySecondActivity) AppDriver.launch(intent);
        AppDriver.idle(300);
        activity.viewPager.setCurrentItem(1);
        final WaitingListFragment list = (WaitingListFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter2 != null && list.adapter2.getCount() == 1;
            }
        }, 8000));
        ListView lv = list.getListView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);

        // Not listened yet: the gate only asks to listen first.
        row.findViewById(R.id.qianggang).performClick();
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(activity).toString().contains(activity.getString(R.string.listen_first)));
        assertEquals(null, question.get("lockedby"));

        // Listening to the whole question opens the gate.
        ((HDVoice) row.findViewById(R.id.item_voice_left)).getBubbleView().performClick();
        AppDriver.idle(2500);
        row.findViewById(R.id.qianggang).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(me).equals(question.get("lockedby"))
                        && activity.getSupportFragmentManager().findFragmentByTag("translucent_bg_record") != null;
            }
        }, 6000));
        AppDriver.idle(300);

        // The recorder hands over a 6 s rebuttal; sending it takes the other side.
        FileOutputStream out = new FileOutputStream(AppConfig.getRecordFilePath(activity));
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 4, 5, 6});
        out.close();
        RecordButtonController.recordSeconds = 6;
        RecordButtonController.recordPath = AppConfig.getRecordFilePath(activity);
        Fragment tool = activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        tool.getView().findViewById(R.id.ganker_send_img).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(me).equals(question.get("opponentid"));
            }
        }, 8000));
        assertEquals(6, question.get("opponentvoicetime"));
        assertEquals(30, question.get("opponentpoints"));
        AppDriver.idle(300);
        assertEquals("抢杠成功", ShadowToast.getTextOfLatestToast());
    }
}
