package com.zenvivel.venus.ui.argue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.RankingsImpactpower;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.RankActivity;
import com.zenvivel.venus.ui.gankv3.GankDetailCommentsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The impact, listen-power and host rankings (RankActivity, RankingTabsFragment, ImpactRankingsFragment,
 * ListenPowerRankingsFragment, HostRankingsFragment; rankings/impactpower, listenpower, host);
 * the user centre's listen-power entry (ImpactAndListenActivity) is ImpactAndListenTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankingsTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        UsersApi.createAccount("chou@example.com", "secret31", "阿丑");
        int tiger = UsersApi.createAccount("hu@example.com", "secret32", "阿虎").accountid;
        int rabbit = UsersApi.createAccount("tu@example.com", "secret33", "阿兔").accountid;
        // 阿虎 heard 30 s of 阿兔's voices, 阿兔 10 s of 阿虎's: impact 阿兔 30, 阿虎 10; listen power the other way
        UsercenterApi.listened(tiger, rabbit, 30);
        UsercenterApi.listened(rabbit, tiger, 10);
    }

    /**
     * The message page's banner (content type 13) opens the impact board: today's ranks highest first; its Top tab
     * marks who rose or fell since yesterday; 倾听力 shows the listen-power board.
     */
    @Test
    public void boardsRankTodaysImpactAndListenPower() throws IOException {
        final RankActivity activity = (RankActivity) ArgueTabsTest.openBanner("chou@example.com", "secret31", 13,
                new java.util.HashMap<String, Object>());
        RankingTabsFragment tabs = (RankingTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("impact");
        final ImpactRankingsFragment today = (ImpactRankingsFragment) tabs.viewPager.getAdapter()
                .instantiateItem(tabs.viewPager, 0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return today.itemsAdapter != null && today.itemsAdapter.getCount() == 3;
            }
        }, 8000));
        RankingsImpactpower.RankingsImpactpowerDataRanking first =
                today.itemsAdapter.getItem(0);
        assertEquals("阿兔", first.nickname);
        assertEquals(1, first.rank);
        ListView lv = today.getListView();
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);
        assertEquals("阿虎", ((TextView) row.findViewById(R.id.rankings_nikename)).getText().toString());

        AppDriver.tap(GankDetailCommentsTest.onScreen(activity.getWindow().getDecorView(), "Top排行榜"));
        final ImpactRankingsFragment top = (ImpactRankingsFragment) tabs.viewPager.getAdapter()
                .instantiateItem(tabs.viewPager, 2);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.itemsAdapter != null && top.itemsAdapter.getCount() == 4;
            }
        }, 8000));
        AppDriver.idle(300);
        // Row 0 repeats my own entry, with the share of the ranked it is ahead of (the screen adds the
        // "%"). Yesterday nobody had any power (all of it is today's): 阿兔 rose from third, 阿丑 (me)
        // fell from first.
        assertEquals("0", top.itemsAdapter.getItem(0).ranksurpass);
        lv = top.getListView();
        View risen = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);
        assertEquals("阿兔", ((TextView) risen.findViewById(R.id.rankings_nikename)).getText().toString());
        assertEquals(2, top.itemsAdapter.getItem(1).change);
        assertEquals(View.VISIBLE, risen.findViewById(R.id.rankings_change_icon).getVisibility());
        assertEquals(-2, top.itemsAdapter.getItem(3).change);
        AppDriver.screenshot(activity, "rankings_top");

        // 阿虎 heard most (30 s today), then 阿兔 (10 s)
        AppDriver.tap(activity.findViewById(R.id.square_photo_newest));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = AppDriver.visibleTexts(activity);
                int tiger = shown.indexOf("阿虎");
                return tiger >= 0 && tiger < shown.indexOf("阿兔") && shown.get(tiger + 1).equals("30");
            }
        }, 8000));
        AppDriver.idle(1000);
        AppDriver.screenshot(activity, "rankings_listen");
    }

    /** Fifty others ranked ahead of me on both boards: neither Top board shows its first entry as mine. */
    @Test
    public void topBoardsShowNoOwnRankingWhenIAmNotRanked() throws IOException {
        int tiger = UsersApi.accountByName("hu@example.com").accountid;
        for (int i = 0; i < 50; i++) {
            int fan = UsersApi.createAccount("fan" + i + "@example.com", "secret34", "听众" + i).accountid;
            UsercenterApi.listened(fan, tiger, 1);
            UsercenterApi.listened(tiger, fan, 1);
        }
        final RankActivity activity = (RankActivity) ArgueTabsTest.openBanner("chou@example.com", "secret31", 13,
                new java.util.HashMap<String, Object>());
        RankingTabsFragment tabs = (RankingTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("impact");
        AppDriver.tap(GankDetailCommentsTest.onScreen(activity.getWindow().getDecorView(), "Top排行榜"));
        final ImpactRankingsFragment top = (ImpactRankingsFragment) tabs.viewPager.getAdapter()
                .instantiateItem(tabs.viewPager, 2);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return top.itemsAdapter != null && top.itemsAdapter.getCount() == 50;
            }
        }, 8000));
        ListView lv = top.getListView();
        View first = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals(View.GONE, first.findViewById(R.id.rank_me_lay).getVisibility());

        AppDriver.tap(activity.findViewById(R.id.square_photo_newest));
        tabs = (RankingTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("listen");
        AppDriver.tap(GankDetailCommentsTest.onScreen(activity.getWindow().getDecorView(), "Top排行榜"));
        final ListenPowerRankingsFragment listenTop = (ListenPowerRankingsFragment) tabs.viewPager.getAdapter()
                .instantiateItem(tabs.viewPager, 2);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listenTop.itemsAdapter != null && listenTop.itemsAdapter.getCount() == 50;
            }
        }, 8000));
        lv = listenTop.getListView();
        first = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals(View.GONE, first.findViewById(R.id.rank_me_lay).getVisibility());
    }

    /** The host board ranks who earned most from flowers and salutes (nothing in the app opens it: ranktype 3 has no caller). */
    @Test
    public void hostBoardCountsWhatWasGiven() throws IOException {
        TestAccounts.logIn("chou@example.com", "secret31", "阿丑");
        int tiger = UsersApi.accountByName("hu@example.com").accountid;
        FmApi.Channel c = FmApi.addChannel(1301, "夜话", "", "");
        FmtopicsApi.addTopic(1301, tiger, "晚安故事", "voice/n.amr", 30);
        c.income.add(new int[] {tiger, 0, 100, (int) (System.currentTimeMillis() / 1000)});
        c.income.add(new int[] {tiger, 499, 0, (int) (System.currentTimeMillis() / 1000)});
        final Activity hosts = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)
                .putExtra("ranktype", 3));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(hosts).containsAll(Arrays.asList("阿虎", "x 599", "- 最新节目：晚安故事"));
            }
        }, 8000));
        AppDriver.screenshot(hosts, "rankings_host");
    }
}
