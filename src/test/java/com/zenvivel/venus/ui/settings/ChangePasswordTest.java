package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** G1: change the password from SettingsChangePwdActivity; a wrong old password is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static void submit(final SettingsChangePwdActivity a, String oldPwd, String newPwd) {
        ((EditText) a.findViewById(R.id.editText_changepwd)).setText(oldPwd);
        ((EditText) a.findViewById(R.id.editText_newpwd)).setText(newPwd);
        ((EditText) a.findViewById(R.id.editText_newpwdagain)).setText(newPwd);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
    }

    @Test
    public void wrongOldPasswordIsRefusedThenTheRightOneChangesIt() {
        AppDriver.startBackend();
        TestAccounts.logIn("pwd@example.com", "secret1", "改密者");
        final SettingsChangePwdActivity a = (SettingsChangePwdActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsChangePwdActivity.class));

        submit(a, "wrong12", "newpass1");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertTrue(!a.isFinishing());

        submit(a, "secret1", "newpass1");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
    }
}
