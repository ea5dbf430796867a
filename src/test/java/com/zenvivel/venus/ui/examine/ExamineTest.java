package com.zenvivel.venus.ui.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.argue.QuestionChecklistFragment;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** A reviewer opens a pending question from the review list (评审 on the PK board) and passes it (questions/getchecklist, questions/checkquestion). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamineTest {

    private Map<String, Object> pending;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("chen@example.com", "secret41", "阿辰");
        QuestionsApi.addJudge(UsersApi.accountByName("chen@example.com").accountid);
        int asker = UsersApi.createAccount("si@example.com", "secret42", "阿巳").accountid;
        pending = QuestionsApi.addQuestion(asker, 1, "豆花该吃甜的还是咸的", 0, "voice/d.amr", 8);
        pending.put("status", 20);
        FmApi.addChannel(9, "辩论台", "", "");
    }

    @After
    public void tearDown() {
        System.clearProperty("venus.location.latitude");
        System.clearProperty("venus.location.longitude");
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * From the signed-in home as a reviewer: the topics page's 抢杠, a topic's #PK台# tag (the PK board, which shows
     * reviewers 评审), 评审, the pending question's row.
     */
    private ExamineActivity openPendingQuestion() {
        System.setProperty("venus.location.latitude", "30.66");
        System.setProperty("venus.location.longitude", "104.06");
        TopicsApi.Topic topic = TopicsApi.addTopic(UsersApi.accountByName("si@example.com").accountid, "甜", "voice/t.amr", 7, "", 9);
        topic.tags.add("PK台");
        topic.lat = 30.67;
        topic.lng = 104.05;
        UsersApi.accountByName("chen@example.com").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("chen@example.com", "secret41", "阿辰");
        assertEquals("抢杠", ((TextView) home.findViewById(R.id.get_gank_list)).getText().toString());
        AppDriver.tap(home.findViewById(R.id.get_gank_list));
        final Activity topics = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View title = topics.findViewById(R.id.item_title);
                return title != null && title.isShown();
            }
        }, 8000));
        AppDriver.tap(topics.findViewById(R.id.item_title));
        final Activity board = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(board.getWindow().getDecorView(), "评审") != null;
            }
        }, 8000));
        AppDriver.clickActionItem(board, "评审");
        final ClassifySecondActivity review = (ClassifySecondActivity) AppDriver.followNext(5000);
        AppDriver.idle(300);
        final QuestionChecklistFragment first = (QuestionChecklistFragment) review.viewPager.getAdapter()
                .instantiateItem(review.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.itemsAdapter.getCount() == 1;
            }
        }, 8000));
        AppDriver.idle(300);
        ListView lv = first.getListView();
        AppDriver.tap(lv.getChildAt(lv.getHeaderViewsCount()));
        ExamineActivity examine = (ExamineActivity) AppDriver.followNext(3000);
        AppDriver.idle(500);
        return examine;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void passesAPendingQuestion() throws IOException {
        final ExamineActivity examine = openPendingQuestion();
        AppDriver.screenshot(examine, "examine");
        // the bar and the reasons take the taps between their buttons; 拒绝 lays the reasons over the bar, 取消 takes them away
        AppDriver.tap(examine.findViewById(R.id.examine_check_menu));
        AppDriver.tap(examine.findViewById(R.id.examine_refuse));
        AppDriver.tap(examine.findViewById(R.id.examine_refuse_menu));
        AppDriver.screenshot(examine, "examine_reasons");
        AppDriver.tap(examine.findViewById(R.id.examine_cancel_refuse));
        assertFalse(examine.findViewById(R.id.examine_refuse_menu).isShown());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        AppDriver.tap(examine.findViewById(R.id.examine_agree));
        AppDriver.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.tap(find(dialog.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return examine.isFinishing();
            }
        }, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(examine).getResultCode());
        List<Map<String, Object>> checks = (List<Map<String, Object>>) pending.get("checks");
        assertEquals(1, checks.size());
        assertEquals(1, checks.get(0).get("result"));
    }

    @Test
    public void aNonReviewerIsToldAndTheScreenCloses() {
        TestAccounts.logIn("mao2@example.com", "secret43", "阿卯");
        Intent review = new Intent(RuntimeEnvironment.getApplication(), ClassifySecondActivity.class);
        review.putExtra("id", R.id.classify_review);
        ClassifySecondActivity activity = (ClassifySecondActivity) AppDriver.launch(review);
        AppDriver.idle(300);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        }, 8000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "您还不是评审员"));
        AppDriver.idle(200);
        AppDriver.tap(find(dialog.getWindow().getDecorView(), "关闭"));
        assertTrue(activity.isFinishing());
    }
}
