package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.venus.db.message.AtMessageTable;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job D12: the "@me" list shows the mentions stored in the atmessage table. */
@RunWith(RobolectricTestRunner.class)
public class AtMeMsgAcivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
    }

    @Test
    public void listsTheStoredMentions() {
        // As the real-time session stores a new @me comment (socket bundle type 10).
        AtMessageTable.saveAtMessage("at_42", 10, 20001, 2, 42, "周末去哪儿玩",
                String.valueOf(System.currentTimeMillis()), 1, 3, 1, 7, 0, 1, "{}");

        final AtMeMsgAcivity activity = (AtMeMsgAcivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), AtMeMsgAcivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedHomeFragmentTest.joined(activity).contains("[ 周末去哪儿玩 ]");
            }
        }, 5000));
    }
}
