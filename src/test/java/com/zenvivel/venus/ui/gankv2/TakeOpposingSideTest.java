package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.argue.WaitingListFragment;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;
import com.zenvivel.venus.widget.HDVoice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Take the opposing side of a waiting question (新人 / waiting list, listen to the question,
 * 抢杠 = questions/againstlock, record the rebuttal, questions/against).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TakeOpposingSideTest {

    Map<String, Object> question;
    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.Account account = UsersApi.createAccount("xu@example.com", "secret81", "阿戌");
        account.isready = 0;
        me = account.accountid;
        int asker = UsersApi.createAccount("hai@example.com", "secret82", "阿亥").accountid;
        question = QuestionsApi.addQuestion(asker, 1, "养猫还是养狗", 0, "voice/c.amr", 4);
        question.put("points", 30);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/c.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listensThenTakesTheOtherSide() throws IOException {
        // the message page's banner to 新人, its 待杠 tab
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("mtype", 1);
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 131, annotations);
        HomeNewActivity home = TestAccounts.signInHome("xu@example.com", "secret81", "阿戌");
        final ClassifySecondActivity activity = (ClassifySecondActivity) SubjectPostTest.openBanner(home);
        AppDriver.tap(SendGankActivityTest.find(activity.getWindow().getDecorView(), "待杠"));
        final WaitingListFragment list = (WaitingListFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 1);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.itemsAdapter != null && list.itemsAdapter.getCount() == 1 && list.getListView().getChildCount() > 1;
            }
        }, 8000));
        AppDriver.idle(300);
        ListView lv = list.getListView();
        View row = lv.getChildAt(lv.getHeaderViewsCount());

        AppDriver.screenshot(activity, "waiting_list");
        // Not listened yet: the gate only asks to listen first.
        AppDriver.tap(row.findViewById(R.id.qianggang));
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(activity).toString().contains(activity.getString(R.string.listen_first)));
        assertEquals(null, question.get("lockedby"));

        // Listening to the whole question opens the gate.
        AppDriver.tap(((HDVoice) row.findViewById(R.id.item_voice_left)).getBubbleView());
        AppDriver.idle(2500);
        AppDriver.tap(row.findViewById(R.id.qianggang));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(me).equals(question.get("lockedby"))
                        && activity.getSupportFragmentManager().findFragmentByTag("translucent_bg_record") != null;
            }
        }, 6000));
        AppDriver.idle(300);

        // A rebuttal recorded by the recording tool's ring; its send takes the other side.
        AppDriver.tap(activity.findViewById(R.id.ganker_record_img));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(activity);
        AppDriver.screenshot(activity, "take_opposing_side_recorded");
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(me).equals(question.get("opponentid"));
            }
        }, 8000));
        assertEquals(5, question.get("opponentvoicetime"));
        assertEquals(30, question.get("opponentpoints"));
        AppDriver.idle(300);
        assertEquals("抢杠成功", ShadowToast.getTextOfLatestToast());
    }
}
