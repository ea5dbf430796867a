package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** F5: changing the gender in the profile editor and pressing 完成 saves it through users/changeprofile. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void changeTheGenderAndSave() {
        AppDriver.startBackend();
        TestAccounts.logIn("self@example.com", "secret1", "自己");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        assertEquals(1, UsersApi.account(me).gender);
        final HomeSetActivity a = (HomeSetActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), HomeSetActivity.class));

        a.findViewById(R.id.home_set_gender_woman).performClick();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals(0, UsersApi.account(me).gender);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
