package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A11: settings' exit, once confirmed, signs out through users/logout and opens the login chooser. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmedExitSignsOutAndOpensTheLoginChooser() {
        AppDriver.startBackend();
        TestAccounts.logIn("bye@example.com", "secret1", "再见");
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit()
                .putString("password", "secret1").commit();
        SettingsActivity a = (SettingsActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));

        a.findViewById(R.id.setting_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppDriver.idle(200);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent next = AppDriver.idleUntilStarted(10000);
        assertNotNull(next);
        assertEquals(com.zenvivel.venus.ui.login.LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, VenusApplication.getInstance().getUserInfo().accountId);
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).getString("password", null));
    }
}
