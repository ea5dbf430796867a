package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job C2: the newest questions list (ClassifySecondActivity "最新", NewestQuestionFragment, argues/getnewestlist). */
@RunWith(RobolectricTestRunner.class)
public class ClassifySecondActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("yin@example.com", "secret14", "阿寅");
        int asker = UsersApi.createAccount("mao@example.com", "secret15", "阿卯").accountid;
        QuestionsApi.addQuestion(asker, 1, "火锅还是烧烤", 0, "voice/h.amr", 6);
        QuestionsApi.addQuestion(asker, 1, "周末宅家还是出门", 0, "voice/z.amr", 7);
    }

    @Test
    public void listsTheNewestQuestionsFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySecondActivity.class);
        intent.putExtra("id", R.id.classify_new_gank);
        final ClassifySecondActivity activity = (ClassifySecondActivity) AppDriver.launch(intent);
        AppDriver.idle(300);
        // The first page loads when the window first gains focus.
        final NewestQuestionFragment list = (NewestQuestionFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter2.getCount() == 2;
            }
        }, 8000));
        ListView lv = list.getListView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("周末宅家还是出门", ((TextView) row.findViewById(R.id.item_label)).getText().toString());
        assertEquals("阿卯", ((TextView) row.findViewById(R.id.item_name_left)).getText().toString());
    }
}
