package com.zenvivel.venus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.login.LoginSelectModeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /** A11: kicked off by the socket server, a screen forgets the user and its session and opens the login chooser. */
    @Test
    public void kickOffForgetsUserAndOpensLoginChooser() {
        Intent routed = TestAccounts.logIn("kick@example.com", "secret1", "kicked");
        assertNotNull(routed);
        BaseActivity screen = (BaseActivity) AppDriver.launch(routed);
        VenusApplication app = VenusApplication.getInstance();
        assertTrue(app.getUserSession().accountId > 0);

        screen.handleKickOff();

        Intent next = AppDriver.idleUntilStarted(1000);
        assertNotNull(next);
        assertEquals(LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
        assertEquals(0, app.getUserSession().accountId);
        assertEquals("", app.getSession().getHdCookie());
    }
}
