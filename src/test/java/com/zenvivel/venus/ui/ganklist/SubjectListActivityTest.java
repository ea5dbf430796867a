package com.zenvivel.venus.ui.ganklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.SubjectsApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.gank.SubjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** The editor subjects list (SubjectListActivity) and opening one subject (SubjectActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubjectListActivityTest {

    int firstId;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("ji@example.com", "secret8", "阿己");
        firstId = SubjectsApi.addSubject("最好听的晚安", 1, "", "");
        SubjectsApi.addQuestion(firstId, TopicsApi.addTopic(UsersApi.accountByName("ji@example.com").accountid,
                "睡前听什么歌", "", 5, "", 0).id);
        SubjectsApi.addSubject("周末去哪儿", 1, "", "");
        SubjectsApi.addSubject("童年的零食", 1, "", "");
    }

    @Test
    public void listsSubjectsTwoARowAndOpensOne() throws Exception {
        // the message page's banner (content type 104)
        SubjectListActivity activity = (SubjectListActivity) ArgueTabsTest.openBanner("ji@example.com", "secret8", 104,
                new HashMap<String, Object>());
        final SubjectListFragment list = (SubjectListFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.itemsAdapter != null && list.itemsAdapter.getItems().size() == 3;
            }
        }, 8000));
        // Three subjects take two rows, newest first.
        assertEquals(2, list.itemsAdapter.getCount());
        ListView lv = list.getListView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        View first = row.findViewById(R.id.subject_cell);
        assertEquals("童年的零食", ((TextView) first.findViewById(R.id.subject_cell_txt)).getText().toString());

        // The last subject (the first added) is the first cell of row 2.
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "SubjectListActivity");
        View row2 = lv.getChildAt(lv.getHeaderViewsCount() + 1);
        AppDriver.tap(row2.findViewById(R.id.subject_cell).findViewById(R.id.subject_down_img));
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertNotNull(opened);
        assertEquals(SubjectActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(firstId, opened.getIntExtra("subjectid", -1));

        // The subject page lists the subject's questions under its header.
        final SubjectActivity subject = (SubjectActivity) AppDriver.launch(opened);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(subject).contains("睡前听什么歌");
            }
        }, 8000));
        AppDriver.screenshot(subject, "SubjectActivity");
    }
}
