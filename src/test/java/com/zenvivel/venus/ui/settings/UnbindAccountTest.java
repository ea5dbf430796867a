package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** G5: unbind a bound Weibo account from SettingsSyncActivity (users/tunbind). */
@RunWith(RobolectricTestRunner.class)
public class UnbindAccountTest {

    @Test
    public void unbindingWeiboClearsTheBinding() {
        AppDriver.startBackend();
        final UsersApi.Account acc = UsersApi.createAccount("bind@example.com", "secret1", "绑定者");
        acc.bindplatformlist.add("WEIBO");
        TestAccounts.logIn("bind@example.com", "secret1", "绑定者");
        final SettingsSyncActivity a = (SettingsSyncActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsSyncActivity.class));
        CheckBox sina = (CheckBox) a.findViewById(R.id.toggle_sina);
        assertTrue(sina.isChecked());

        // unchecking asks first; the confirm button runs SyncToggleClickListener
        sina.performClick();
        assertTrue(sina.isChecked());
        new SyncToggleClickListener(a, sina).onClick(sina);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "解除绑定成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertFalse(sina.isChecked());
        assertFalse(acc.bindplatformlist.contains("WEIBO"));
        assertFalse(VenusApplication.getInstance().getUserInfo().platformBindings.weiboBound);
    }
}
