package com.zenvivel.venus;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app: the backend stand-in, VenusApplication and the activity named by the system property
 * start.activity (relative to com.zenvivel.venus; default ui.login.LogoActivity), lets the looper and
 * the requests run, follows the activities it starts (at most start.hops, default 4), then prints the
 * activity shown and its visible texts and saves target/screens/NAME.png.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.activity=ui.login.LogoActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startBackend();
        String name = System.getProperty("start.activity", "ui.login.LogoActivity");
        int hops = Integer.getInteger("start.hops", 4);
        long waitMs = Long.getLong("start.wait", 6000);
        Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.zenvivel.venus." + name));
        Activity activity = AppDriver.launch(intent);
        System.out.println("started: " + activity.getClass().getName());
        for (int i = 0; i < hops; i++) {
            Intent next = AppDriver.idleUntilStarted(waitMs);
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = AppDriver.launch(next);
            System.out.println("  -> " + activity.getClass().getName());
        }
        AppDriver.idle(500);
        System.out.println("shown: " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  text: " + text);
        }
        File png = AppDriver.screenshot(activity, activity.getClass().getSimpleName());
        System.out.println("screenshot: " + png.getPath());
    }
}
