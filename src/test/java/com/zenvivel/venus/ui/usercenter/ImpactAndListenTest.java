package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * From the user centre's 听过我, who heard one's voices (usercenter/getimpactpower, most seconds
 * first, with level and progress) and whom one heard (usercenter/getlistenpower).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImpactAndListenTest {

    @Test
    public void homeOpensWhoHeardMeAndWhomIHeard() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account fan = UsersApi.createAccount("fan@example.com", "secret1", "忠实听众");
        UsersApi.Account passer = UsersApi.createAccount("passer@example.com", "secret1", "路过的");
        UsersApi.Account account = UsersApi.createAccount("voice@example.com", "secret1", "好声音");
        account.isready = 0;
        int me = account.accountid;
        HomeNewActivity home = TestAccounts.signInHome("voice@example.com", "secret1", "好声音");
        UsercenterApi.listened(fan.accountid, me, 200);
        UsercenterApi.listened(passer.accountid, me, 30);
        UsercenterApi.listened(fan.accountid, me, 50);
        // whom I heard: 45 s of 路过的's voices
        UsercenterApi.listened(me, passer.accountid, 45);

        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.home_listenpower_layout));
        final ImpactAndListenActivity lists = (ImpactAndListenActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(lists).contains("忠实听众");
            }
        }, 10000));
        // 280 seconds heard: level 2 (240) of 540, by two people, the one who heard most first
        List<String> texts = AppDriver.visibleTexts(lists);
        assertTrue(texts.toString(), texts.contains("LV:2") && texts.contains("280/540") && texts.contains("250"));
        // only its own two tabs, none of the category screen it extends (抬杠/待杠)
        assertTrue(texts.toString(), texts.contains("我听过") && !texts.contains("抬杠") && !texts.contains("待杠"));
        ViewPager pager = (ViewPager) lists.findViewById(R.id.view_pager);
        ImpactListFragment heardMe = (ImpactListFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("路过的", heardMe.itemsAdapter.getItem(1).nickname);
        AppDriver.idle(500);
        AppDriver.screenshot(lists, "ImpactListFragment");

        AppDriver.tap(lists.findViewById(R.id.anim_tab_view).findViewWithTag(0));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.visibleTexts(lists).contains("45");
            }
        }, 10000));
        assertTrue(AppDriver.visibleTexts(lists).contains("路过的"));
        AppDriver.idle(1000);
        AppDriver.screenshot(lists, "ListenPowerFragment");
    }
}
