package com.zenvivel.venus.ui.ganklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zenvivel.stub.backend.AppCatalog;
import com.zenvivel.stub.backend.StatisticsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Recommended apps (AppAdviceListActivity, statistics/getapplist, statistics/reportappclick). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppAdviceListActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("xin@example.com", "secret9", "阿辛");
        AppCatalog.add("听书", "http://127.0.0.1:18080/web/app1", "每天听一本书", "");
        AppCatalog.add("画画", "http://127.0.0.1:18080/web/app2", "随手画", "");
    }

    @Test
    public void listsAppsAndOpensOne() throws IOException {
        // the message page's banner (content type 16)
        AppAdviceListActivity activity = (AppAdviceListActivity) ArgueTabsTest.openBanner("xin@example.com", "secret9", 16,
                new HashMap<String, Object>());
        final AppAdviceFragment list = (AppAdviceFragment) activity.getSupportFragmentManager().findFragmentByTag("appadvice");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.itemsAdapter != null && list.itemsAdapter.getCount() == 2;
            }
        }, 8000));

        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "AppAdviceListActivity");
        ListView lv = list.getListView();
        AppDriver.tap(lv.getChildAt(lv.getHeaderViewsCount() + 1));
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
