package com.zenvivel.venus.ui.gank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** An ended argument I supported shows its result (GankResultActivity, questions/getresult). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankResultActivityTest {

    Map<String, Object> question;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        int me = UsersApi.createAccount("chen@example.com", "secret91", "阿辰").accountid;
        int asker = UsersApi.createAccount("si@example.com", "secret92", "阿巳").accountid;
        int opponent = UsersApi.createAccount("wei@example.com", "secret93", "阿未").accountid;
        int other = UsersApi.createAccount("shen@example.com", "secret94", "阿申").accountid;
        question = QuestionsApi.addQuestion(asker, 1, "火锅要不要放香菜", 0, "voice/x.amr", 5);
        question.put("points", 20);
        question.put("opponentid", opponent);
        question.put("opponentvoice", "voice/o.amr");
        question.put("opponentvoicetime", 6);
        question.put("status", 1);
        // It started a day and a minute ago, so its time is up.
        question.put("started", System.currentTimeMillis() / 1000 - 24 * 3600 - 60);
        support(me, 1, 30);
        support(other, 0, 10);
    }

    private void support(int account, int side, int points) {
        Map<String, Object> join = new LinkedHashMap<String, Object>();
        join.put("answer", side);
        join.put("pointsgiven", points);
        QuestionsApi.answers(question).put(account, join);
    }

    @Test
    public void theEndedArgumentShowsItsResultAndMyReward() throws IOException {
        // 最热 (the answered questions) lists it; a tap opens it, and its bottom button the result.
        ClassifySecondActivity hottest = ArgueTabsTest.openFromBanner("chen@example.com", "secret91", 5);
        ListView lv = ArgueTabsTest.rows(hottest, 0, 1);
        AppDriver.tap(lv.getChildAt(lv.getHeaderViewsCount()));
        final Activity detail = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.gank_header_nickname_left) != null;
            }
        }, 8000));
        AppDriver.tap(detail.findViewById(R.id.record_tv_btn));
        final GankResultActivity result = (GankResultActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.resultView.getParent() != null;
            }
        }, 8000));
        AppDriver.idle(600);
        // Each side shows its supporters' points plus the stake, my side won: 30 back and 30/50 of the other 30.
        assertEquals("50", ((TextView) result.findViewById(R.id.result_num_left)).getText().toString());
        assertEquals("30", ((TextView) result.findViewById(R.id.result_num_right)).getText().toString());
        assertEquals("80", ((TextView) result.findViewById(R.id.result_total_num)).getText().toString());
        assertEquals("4", ((TextView) result.findViewById(R.id.result_answer_count)).getText().toString());
        assertEquals("48", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        AppDriver.screenshot(result, "gank_result");
    }
}
