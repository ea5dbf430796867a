package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The hottest answered questions (ClassifySecondActivity 最热, ArgueListFragment,
 * argues/gethottestlist); a row opens the question, whose header counts down the hours left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArgueListTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("wu@example.com", "secret51", "阿午").isready = 0;
        int asker = UsersApi.createAccount("wei@example.com", "secret52", "阿未").accountid;
        int opponent = UsersApi.createAccount("shen@example.com", "secret53", "阿申").accountid;
        Map<String, Object> liked = QuestionsApi.addQuestion(asker, 1, "咖啡还是茶", 0, "voice/c.amr", 5);
        Map<String, Object> plain = QuestionsApi.addQuestion(asker, 1, "猫还是狗", 0, "voice/m.amr", 6);
        QuestionsApi.addQuestion(asker, 1, "没人回应的题", 0, "voice/n.amr", 4);
        for (Map<String, Object> q : new Map[] {liked, plain}) {
            q.put("opponentid", opponent);
            q.put("opponentvoice", "voice/o.amr");
            q.put("opponentvoicetime", 7);
            q.put("status", 1);
            // taken an hour and a half ago: 22 whole hours of the 24 are left
            q.put("started", System.currentTimeMillis() / 1000 - 5400);
        }
        FeedsApi.up("101_" + liked.get("questionid"), opponent);
    }

    @Test
    public void listsAnsweredQuestionsMostLikedFirst() throws Exception {
        // the message page's banner to 最热
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("mtype", 5);
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 131, annotations);
        ClassifySecondActivity activity = (ClassifySecondActivity) SubjectPostTest.openBanner(
                TestAccounts.signInHome("wu@example.com", "secret51", "阿午"));
        final ArgueListFragment list = (ArgueListFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.itemsAdapter.getCount() == 2;
            }
        }, 8000));
        ListView lv = list.getListView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("咖啡还是茶", ((TextView) row.findViewById(R.id.item_label)).getText().toString());
        assertEquals("阿申", ((TextView) row.findViewById(R.id.item_name_right)).getText().toString());

        AppDriver.tap(lv.getChildAt(lv.getHeaderViewsCount()));
        final Activity question = AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(question).contains("剩余22小时");
            }
        }, 8000));
        AppDriver.screenshot(question, "question_countdown");
    }
}
