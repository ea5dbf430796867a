package com.zenvivel.venus.testutil;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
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
        Activity login = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppDriver.idle(200);
        ((EditText) login.findViewById(R.id.login_mailbox_edit)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return AppDriver.idleUntilStarted(10000);
    }
}
