package com.zenvivel.venus.ui.ganklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zenvivel.stub.backend.AppCatalog;
import com.zenvivel.stub.backend.StatisticsApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** Job C10: recommended apps (AppAdviceListActivity, statistics/getapplist, statistics/reportappclick). */
@RunWith(RobolectricTestRunner.class)
public class AppAdviceListActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("xin@example.com", "secret9", "阿辛");
        AppCatalog.add("听书", "http://127.0.0.1:18080/web/app1", "每天听一本书", "");
        AppCatalog.add("画画", "http://127.0.0.1:18080/web/app2", "随手画", "");
    }

    @Test
    public void listsAppsAndOpensOne() {
        AppAdviceListActivity activity = (AppAdviceListActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), AppAdviceListActivity.class));
        final AppAdviceFragment list = (AppAdviceFragment) activity.getSupportFragmentManager().findFragmentByTag("appadvice");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.adapter2 != null && list.adapter2.getCount() == 2;
            }
        }, 8000));

        ListView lv = list.getListView();
        int pos = lv.getHeaderViewsCount() + 1;
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:18080/web/app2", opened.getDataString());
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StatisticsApi.reports("reportappclick").size() == 1;
            }
        }, 5000));
        List<StatisticsApi.Report> clicks = StatisticsApi.reports("reportappclick");
        assertEquals("画画", clicks.get(0).fields.get("title"));
    }
}
