package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FindApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Job C4: the find page hands out a stranger's voice (find/findvoice); the heart likes it (feeds/up). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LookForPersonFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        // The page loops its background animations forever; Robolectric's own animation runner
        // would step such a loop without end, the framework's runs them only when drawn.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void tearDown() {
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void findsAStrangersVoiceAndLikesIt() throws IOException {
        UsersApi.Account singer = UsersApi.createAccount("singer@example.com", "secret1", "唱歌的人");
        singer.voice = Backend.baseUrl() + "users/file/sign.amr";
        singer.voicetime = 8;
        UsersApi.createAccount("listener@example.com", "secret2", "听众").isready = 0;
        Intent home = TestAccounts.logIn("listener@example.com", "secret2", "听众");
        final HomeNewActivity activity = (HomeNewActivity) AppDriver.launch(home);
        ((ViewPager) activity.findViewById(R.id.home_pager)).setCurrentItem(3);

        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = (TextView) activity.findViewById(R.id.look_for_nickname);
                return name != null && "唱歌的人".equals(name.getText().toString());
            }
        }, 10000));

        activity.findViewById(R.id.look_for_heart).performClick();
        final int me = UsersApi.accountByName("listener@example.com").accountid;
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedsApi.upBy("502_" + singer.accountid).contains(me);
            }
        }, 5000));
        assertEquals(1, FeedsApi.upBy("502_" + singer.accountid).size());

        // a tap on the voice plays it and reports the listen, so the next batch skips it
        activity.onBackPressed(); // the first visit's chat guide; drawing ends its fade-out
        AppDriver.idle(500);
        AppDriver.screenshot(activity, "find_voice");
        AppDriver.tap(activity.findViewById(R.id.look_for_person_voice));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FindApi.listened(me).contains(singer.accountid);
            }
        }, 5000));
    }

    @Test
    public void aNewInstallWithNothingToFindSaysSo() throws IOException {
        UsersApi.createAccount("first@example.com", "secret3", "第一人").isready = 0;
        final HomeNewActivity activity = (HomeNewActivity) AppDriver.launch(TestAccounts.logIn("first@example.com", "secret3", "第一人"));
        ((ViewPager) activity.findViewById(R.id.home_pager)).setCurrentItem(3);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂时没有新的声音，过会儿再来听听吧".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        AppDriver.screenshot(activity, "find_nothing");
    }
}
