package com.zenvivel.venus.probe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProbeTest {

    static void dump(Activity a, String name) throws Exception {
        AppDriver.idle(500);
        AppDriver.screenshot(a, name);
        System.out.println("=== " + name);
        walk(a.getWindow().getDecorView(), a);
    }

    static void walk(View v, Activity a) {
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String n;
            try { n = a.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { n = "?"; }
            if (v.hasOnClickListeners() || v.isClickable())
            System.out.println("  " + n + " " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " @" + at[0] + "," + at[1]
                    + (v.isShown() ? "" : " hidden") + (v.hasOnClickListeners() ? " L" : "") + (v.isClickable() ? " C" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), a);
        }
    }

    static Activity open(Class<?> c) {
        return AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    @Test
    public void probe() throws Exception {
        AppDriver.startBackend();
        com.zenvivel.stub.backend.UsersApi.createAccount("probe@example.com", "secret1", "探针").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("probe@example.com", "secret1", "探针");
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        dump(home, "probe_usercenter");
        AppDriver.clickActionItem(home, "设置");
        Activity s = AppDriver.followNext(3000);
        dump(s, "probe_settings");
        for (String c : System.getProperty("probe.classes", "").split(",")) {
            if (c.isEmpty()) continue;
            Activity x = open(Class.forName("com.zenvivel.venus." + c));
            dump(x, "probe_" + c.substring(c.lastIndexOf('.') + 1));
        }
    }
}
