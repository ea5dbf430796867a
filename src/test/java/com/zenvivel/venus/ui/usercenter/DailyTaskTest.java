package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.shop.ShoppingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * 每日任务 on the user centre lists the tasks from usercenter/missionlist; an open task (voice signature) leads
 * to its screen, a task's help button to its help page, 去商城 to the shop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DailyTaskTest {

    @Test
    public void listTheTasksAndOpenAnUnfinishedOne() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("busy@example.com", "secret1", "忙人").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("busy@example.com", "secret1", "忙人");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.us_task_linear));
        final DailyTaskActivity a = (DailyTaskActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.listCallback.getCount() == 3;
            }
        }, 10000));
        AppDriver.idle(500);
        ListView list = a.listFragment.getListView();
        assertEquals("1个任务", ((TextView) list.findViewById(R.id.finish_count)).getText().toString());
        AppDriver.screenshot(a, "daily_tasks");
        // the done mark (task 1) and the help button (task 2) show their words, on their rows only
        assertEquals(1, Collections.frequency(AppDriver.visibleTexts(a), "已完成"));
        assertEquals(1, Collections.frequency(AppDriver.visibleTexts(a), "帮助"));

        assertEquals(6, a.listCallback.getItem(2).id_);
        assertEquals(0, a.listCallback.getItem(2).status);
        AppDriver.tap(row(list, "录制语音签名"));
        Intent next = AppDriver.idleUntilStarted(5000);
        assertNotNull(next);
        assertEquals(HistoryVoiceSignActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("mine", false));

        // task 2 (发起一个杠题) has a help button
        AppDriver.tap(row(list, "发起一个杠题").findViewById(R.id.item_icon));
        next = AppDriver.idleUntilStarted(5000);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConfig.apiUrl + "web/help?id=1", next.getStringExtra("url"));

        AppDriver.tap(list.findViewById(R.id.go_shopping));
        assertEquals(ShoppingActivity.class.getName(), AppDriver.idleUntilStarted(5000).getComponent().getClassName());
    }

    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
            if (titleView != null && title.equals(titleView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no task " + title);
    }
}
