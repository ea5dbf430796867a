package com.zenvivel.venus.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.socket.NetService;
import com.zenvivel.venus.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs a test account in through the app's own login screen (LoginActivity: e-mail, password,
 * login button -> users/login -> BaseLoginActivity.onLoginSuccess).
 */
public final class TestAccounts {

    private TestAccounts() {
    }

    /**
     * Creates the account on the backend stand-in (if needed), logs in with it and returns the intent
     * of the screen the login routed to (null if none was started within 10 s of looper time).
     */
    public static Intent logIn(String email, String password, String nickname) {
        if (UsersApi.accountByName(email) == null) {
            UsersApi.createAccount(email, password, nickname);
        }
        // As LogoActivity does at every launch (this skips it): read the device info that requests send.
        VenusApplication.getInstance().getSession().init();
        // The socket service runs in its own process; login screens only bind to it (a null binder NPEs).
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), NetService.class));
        Activity login = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppDriver.idle(200);
        ((EditText) login.findViewById(R.id.login_mailbox_edit)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return AppDriver.idleUntilStarted(10000);
    }
}
