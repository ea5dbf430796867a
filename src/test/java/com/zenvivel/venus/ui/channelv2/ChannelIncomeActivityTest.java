package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * A host's income in a channel, from the flowers and salutes given to him, month by month. (Nothing in the app
 * opens the income screen, so the tests do.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelIncomeActivityTest {

    int host;
    int other;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        host = UsersApi.createAccount("host@example.com", "secret1", "主播").accountid;
        other = UsersApi.createAccount("other@example.com", "secret1", "二主播").accountid;
        FmApi.Channel channel = FmApi.addChannel(22, "夜话", "", "");
        channel.chief = other;
        channel.roles.put(other, 1);
        channel.roles.put(host, 3);
        int now = (int) (System.currentTimeMillis() / 1000);
        // Two flowers (100 points each) and a salute (499 gold) given to the host, a flower to the chief.
        channel.income.add(new int[] { host, 0, 100, now });
        channel.income.add(new int[] { host, 0, 100, now });
        channel.income.add(new int[] { host, 499, 0, now });
        channel.income.add(new int[] { other, 0, 100, now });
    }

    static ChannelIncomeActivity open(int accountId) {
        return (ChannelIncomeActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                ChannelIncomeActivity.class).putExtra("channel_id", 22).putExtra("accountid", accountId));
    }

    @Test
    public void showsTheHostsIncome() throws java.io.IOException {
        TestAccounts.logIn("host@example.com", "secret1", "主播");
        final ChannelIncomeActivity activity = open(host);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.pageLoader.getCount() == 1;
            }
        }, 5000));
        assertEquals("主播的", activity.nameText.getText().toString());
        assertEquals("+499", activity.goldText.getText().toString());
        assertEquals("+200", activity.pointsText.getText().toString());
        assertEquals(200, activity.pageLoader.getItem(0).points);
        AppDriver.idle(1000); // the list fades in
        AppDriver.screenshot(activity, "channel_income");
    }

    @Test
    public void aHostSeesNoOtherHostsIncome() {
        TestAccounts.logIn("host@example.com", "secret1", "主播");
        open(other);
        AppDriver.idle(1500);
        assertEquals("只能查看自己的收入", ShadowToast.getTextOfLatestToast());
    }
}
