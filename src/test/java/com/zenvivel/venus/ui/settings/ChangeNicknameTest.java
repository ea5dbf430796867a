package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** G2: the availability check opens the nickname editor; an empty name is refused, a new one is saved. */
@RunWith(RobolectricTestRunner.class)
public class ChangeNicknameTest {

    @Test
    public void checkThenChangeTheNickname() {
        AppDriver.startBackend();
        TestAccounts.logIn("nick@example.com", "secret1", "旧名字");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;
        final SettingsChangeNicknameActivity a = (SettingsChangeNicknameActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsChangeNicknameActivity.class));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.inputLayout.getVisibility() == View.VISIBLE;
            }
        }, 10000));
        assertEquals("旧名字", a.nicknameEdit.getText().toString());

        a.nicknameEdit.setText("");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());

        a.nicknameEdit.setText("新名字");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.home_bar_right));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 10000));
        assertEquals("新名字", UsersApi.account(me).nickname);
        assertEquals("新名字", VenusApplication.getInstance().getUserInfo().nickname);
    }
}
