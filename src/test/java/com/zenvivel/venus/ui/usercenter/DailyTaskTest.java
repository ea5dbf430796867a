package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** F13: the task list comes from usercenter/missionlist; an open task (voice signature) leads to its screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {

    @Test
    public void listTheTasksAndOpenAnUnfinishedOne() {
        AppDriver.startBackend();
        TestAccounts.logIn("busy@example.com", "secret1", "忙人");
        final DailyTaskActivity a = (DailyTaskActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), DailyTaskActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.listCallback.getCount() == 3;
            }
        }, 10000));
        assertEquals("1个任务", ((TextView) a.listFragment.getListView().findViewById(R.id.finish_count)).getText().toString());

        ListView list = a.listFragment.getListView();
        int voiceSign = list.getHeaderViewsCount() + 2;
        assertEquals(6, a.listCallback.getItem(2).id_);
        assertEquals(0, a.listCallback.getItem(2).status);
        list.performItemClick(null, voiceSign, 0);
        Intent next = AppDriver.idleUntilStarted(5000);
        assertNotNull(next);
        assertEquals(HistoryVoiceSignActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("mine", false));
    }
}
