package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Change the password in 设置 → 修改密码 (SettingsChangePwdActivity); a wrong old password is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangePasswordTest {

    private static void submit(final SettingsChangePwdActivity a, String oldPwd, String newPwd) {
        ((EditText) a.findViewById(R.id.editText_changepwd)).setText(oldPwd);
        ((EditText) a.findViewById(R.id.editText_newpwd)).setText(newPwd);
        ((EditText) a.findViewById(R.id.editText_newpwdagain)).setText(newPwd);
        AppDriver.clickActionItem(a, "完成");
    }

    @Test
    public void wrongOldPasswordIsRefusedThenTheRightOneChangesIt() {
        AppDriver.startBackend();
        SettingsActivity settings = SettingsActivityTest.openSettings("pwd@example.com", "改密者");
        final SettingsChangePwdActivity a = (SettingsChangePwdActivity) AppDriver.launch(
                SettingsActivityTest.tap(settings, "修改密码"));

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
