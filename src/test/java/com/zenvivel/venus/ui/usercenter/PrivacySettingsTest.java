package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** F15: settings read usercenter/getpreference; turning private messages off in the privacy screen is saved. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    @Test
    public void turningPrivateMessagesOffIsSaved() {
        AppDriver.startBackend();
        TestAccounts.logIn("quiet@example.com", "secret1", "安静");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        final SettingsActivity settings = (SettingsActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return settings.concealLayout.isClickable();
            }
        }, 10000));

        settings.concealLayout.performClick();
        Intent next = AppDriver.idleUntilStarted(5000);
        assertNotNull(next);
        final ConcealActivity conceal = (ConcealActivity) AppDriver.launch(next);
        CheckBox msg = (CheckBox) conceal.findViewById(R.id.conceal_msg);
        assertTrue(msg.isChecked());
        msg.setChecked(false);
        conceal.onBackPressed();

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return UsercenterApi.preferences(me).get("io_pm") == 0;
            }
        }, 10000));
        assertEquals(Integer.valueOf(1), UsercenterApi.preferences(me).get("io_pcomment"));
        assertFalse(!conceal.isFinishing());
    }
}
