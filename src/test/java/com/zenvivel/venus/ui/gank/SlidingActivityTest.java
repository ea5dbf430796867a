package com.zenvivel.venus.ui.gank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zenvivel.stub.backend.ThirdsnsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home: a signed-in user with a finished profile lands on SlidingActivity, which shows the home pager and
 * keeps the server's share text templates for the share screens; drawn as a device draws it (its tab strip
 * paints nine-patches).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlidingActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void loginOpensTheHomeWithItsPages() throws Exception {
        UsersApi.createAccount("geng@example.com", "secret7", "阿庚").isready = 0;
        ThirdsnsApi.addShareText("myquestion", "来听听我的杠");
        Intent next = TestAccounts.logIn("geng@example.com", "secret7", "阿庚");
        assertNotNull(next);
        assertEquals(SlidingActivity.class.getName(), next.getComponent().getClassName());

        SlidingActivity home = (SlidingActivity) AppDriver.launch(next);
        AppDriver.idle(500);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        android.content.SharedPreferences shareInfo = home.getSharedPreferences("shareinfo", Context.MODE_PRIVATE);
        assertEquals(1, shareInfo.getInt("myquestionsize", 0));
        assertEquals("来听听我的杠", shareInfo.getString("myquestion0", null));
        AppDriver.screenshot(home, "SlidingActivity");
    }
}
