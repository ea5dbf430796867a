package com.zenvivel.venus.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.socket.NetService;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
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
        AppDriver.tap(login.findViewById(R.id.login_btn));
        return AppDriver.idleUntilStarted(10000);
    }

    /**
     * Signs in (logIn) and opens the home that the login routed to; the device's back puts away the chat page's
     * first-run guide that covers it, as a user does.
     */
    public static HomeNewActivity signInHome(String email, String password, String nickname) {
        HomeNewActivity home = (HomeNewActivity) AppDriver.launch(logIn(email, password, nickname));
        AppDriver.idle(500);
        home.onBackPressed();
        AppDriver.idle(300);
        return home;
    }

    /**
     * Swipes the home's pager to page (0 messages, 1 topics, 2 user centre, 3 find) as a user does: on the topics
     * page the tab pager takes the swipes until its last tab; a tap puts away the 最新 tab's first-visit guide.
     */
    public static void swipeToPage(HomeNewActivity home, int page) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        for (int tries = 0; pager.getCurrentItem() != page; tries++) {
            if (tries == 8) {
                throw new IllegalStateException("home page " + page + " not reached");
            }
            AppDriver.swipe(pager, page > pager.getCurrentItem());
            AppDriver.idle(800);
            Fragment guide = home.getSupportFragmentManager().findFragmentByTag("newtopics_guide");
            if (guide != null && guide.getView() != null && guide.getView().isShown()) {
                AppDriver.tap(guide.getView());
                AppDriver.idle(300);
            }
        }
    }
}
