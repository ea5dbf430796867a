package com.zenvivel.venus.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenvivel.stub.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
    }

    /** Runs the main looper (and the requests it starts) until an activity is started or time runs out. */
    static Intent waitForStartedActivity(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void logoWithoutSessionEndsOnLoginSelectMode() throws Exception {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        Intent next = waitForStartedActivity(logo.get());
        assertNotNull("LogoActivity started nothing", next);
        assertEquals(LoginSelectModeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LoginSelectModeActivity> select = Robolectric.buildActivity(LoginSelectModeActivity.class, next).setup();
        assertNotNull(select.get().findViewById(com.zenvivel.venus.R.id.login_register_button));
    }
}
