package com.zenvivel.venus.ui.gankv2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The newest questions list (ClassifySecondActivity "最新", NewestQuestionFragment, argues/getnewestlist), from
 * the message list's banner: the questions past review, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassifySecondActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("yin@example.com", "secret14", "阿寅");
        int asker = UsersApi.createAccount("mao@example.com", "secret15", "阿卯").accountid;
        QuestionsApi.addQuestion(asker, 1, "火锅还是烧烤", 0, "voice/h.amr", 6);
        QuestionsApi.addQuestion(asker, 1, "周末宅家还是出门", 0, "voice/z.amr", 7);
        // as questions/ask leaves it: in first review, not yet public
        QuestionsApi.addQuestion(asker, 1, "还在审核的题", 0, "voice/r.amr", 5).put("status", 20);
    }

    @Test
    public void listsTheNewestQuestionsFirst() throws Exception {
        ClassifySecondActivity activity = ArgueTabsTest.openFromBanner("yin@example.com", "secret14", 2);
        ListView lv = ArgueTabsTest.rows(activity, 0, 2);
        AppDriver.screenshot(activity, "newest_list");
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("周末宅家还是出门", ((TextView) row.findViewById(R.id.item_label)).getText().toString());
        assertEquals("阿卯", ((TextView) row.findViewById(R.id.item_name_left)).getText().toString());
    }
}
