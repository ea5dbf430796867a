package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.UsersApi;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Settings' 退出登录, once confirmed, signs out through users/logout and opens the login chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogoutTest {

    @Test
    public void confirmedExitSignsOutAndOpensTheLoginChooser() {
        AppDriver.startBackend();
        SettingsActivity a = SettingsActivityTest.openSettings("bye@example.com", "再见");
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("password", "secret1").commit();

        SettingsActivityTest.tap(a, "退出登录");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(a).contains("确认退出吗？"));
        AppDriver.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        Intent next = AppDriver.idleUntilStarted(10000);
        assertNotNull(next);
        assertEquals(com.zenvivel.venus.ui.login.LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, VenusApplication.getInstance().getUserInfo().accountId);
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("password", null));
    }

    /**
     * Code -3: a request of an ended session (设置 opened from the user centre page) prompts for a new login; the prompt's button sends
     * "goto_login" to the task's base screen (the home), which goes to the login chooser with the session cleared.
     */
    @Test
    public void anEndedSessionPromptsAndItsButtonLeadsToTheLoginChooser() throws Exception {
        AppDriver.startBackend();
        UsersApi.createAccount("gone@example.com", "secret1", "过期").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("gone@example.com", "secret1", "过期");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = home.getComponentName();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(500);

        Backend.reset(); // the server forgets every session
        AppDriver.clickActionItem(home, "设置");
        final SettingsActivity settings = (SettingsActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.visibleTexts(settings).contains("未登录，请点击确认重新登录"), 10000));
        AppDriver.screenshot(ShadowDialog.getLatestDialog(), "session_ended_prompt");
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        Intent toBase = shadowOf(settings).getNextStartedActivity();
        assertEquals(home.getComponentName(), toBase.getComponent());
        // the system hands it to the home at the task's base (CLEAR_TOP, SINGLE_TOP)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, toBase);
        Intent next = AppDriver.idleUntilStarted(5000);
        assertEquals(com.zenvivel.venus.ui.login.LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, VenusApplication.getInstance().getUserInfo().accountId);
    }
}
