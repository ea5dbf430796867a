package com.zenvivel.venus.ui.examine;

import static org.junit.Assert.assertEquals;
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

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.argue.QuestionChecklistFragment;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Job D13: a reviewer opens a pending question from the review list and passes it (questions/getchecklist, questions/checkquestion). */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    @SuppressWarnings("unchecked")
    public void passesAPendingQuestion() {
        Intent review = new Intent(RuntimeEnvironment.getApplication(), ClassifySecondActivity.class);
        review.putExtra("id", R.id.classify_review);
        ClassifySecondActivity activity = (ClassifySecondActivity) AppDriver.launch(review);
        AppDriver.idle(300);
        final QuestionChecklistFragment first = (QuestionChecklistFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.adapter2.getCount() == 1;
            }
        }, 8000));
        ListView lv = first.getListView();
        int row = lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        final ExamineActivity examine = (ExamineActivity) AppDriver.followNext(3000);
        assertNotNull(examine);
        AppDriver.idle(500);

        examine.findViewById(R.id.examine_agree).performClick();
        AppDriver.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "确定").performClick();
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
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        assertTrue(activity.isFinishing());
    }
}
