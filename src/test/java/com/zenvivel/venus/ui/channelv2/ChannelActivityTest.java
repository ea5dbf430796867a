package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.SquareSecondActivity;
import com.zenvivel.venus.ui.gankv3.GankTopicsFragment;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.usercenter.UserCenterSubscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * Jobs I1/I2: the channels screen opens on my channels (the ones I run and the ones I follow), its
 * 全部 tab (where the home's 最新 tab leads) lists a category's channels, search's channels tab finds
 * one by name, and a user's joined channels are listed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelActivityTest {

    Intent home;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
        UsersApi.createAccount("me@example.com", "secret1", "我").isready = 0;
        home = TestAccounts.logIn("me@example.com", "secret1", "我");
        int me = UsersApi.accountByName("me@example.com").accountid;
        FmApi.Channel mine = FmApi.addChannel(11, "我的电台", "", "");
        mine.chief = me;
        mine.roles.put(me, 1);
        FmApi.channel(98).followers.add(me);
    }

    @Test
    public void listsMyChannels() {
        Activity activity = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));
        assertTrue(ChannelCreateActivityTest.shows(activity, "夜读"));
        assertTrue(AppDriver.visibleTexts(activity).contains("我的电台"));
    }

    /** From the home's 最新 tab: a pull that finds nothing new offers the channels, which open on 全部. */
    @Test
    public void theAllTabListsACategorysChannels() throws IOException {
        HomeNewActivity homeScreen = (HomeNewActivity) AppDriver.launch(home);
        ViewPager pages = (ViewPager) homeScreen.findViewById(R.id.home_pager);
        ViewPager tabs = (ViewPager) ((android.support.v4.app.Fragment) pages.getAdapter().instantiateItem(pages, 1))
                .getView().findViewById(R.id.view_pager);
        tabs.setCurrentItem(2);
        final GankTopicsFragment latest = (GankTopicsFragment) tabs.getAdapter().instantiateItem(tabs, 2);
        assertTrue(AppDriver.idleUntil(() -> latest.adapter2.getCount() > 0, 10000));
        final TextView hint = (TextView) latest.getView().findViewById(0x00ff0006);
        assertFalse(hint.isShown());
        homeScreen.onBackPressed(); // the first visit's chat guide
        latest.getListView().startRefresh();
        assertTrue(AppDriver.idleUntil(() -> hint.isShown(), 10000));
        AppDriver.screenshot(homeScreen, "home_latest_no_update_hint");
        AppDriver.tap(hint); // the first touch takes the tab's guide away
        AppDriver.tap(hint);
        Activity activity = AppDriver.followNext(3000);
        assertTrue(activity instanceof ChannelActivity);
        AppDriver.idle(500);
        android.widget.ListView categories = (android.widget.ListView) activity.findViewById(R.id.category_listview);
        int row = categories.getHeaderViewsCount() + 4;
        categories.performItemClick(categories.getChildAt(row), row, row);
        ChannelCategoryFragment2 found = null;
        for (android.support.v4.app.Fragment f : ((ChannelActivity) activity).getSupportFragmentManager().getFragments()) {
            found = f instanceof ChannelCategoryFragment2 ? (ChannelCategoryFragment2) f : found;
        }
        final ChannelCategoryFragment2 all = found;
        assertTrue(AppDriver.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.fmAdapter.getCount() == 1 && "相声".equals(all.fmAdapter.getItem(0).title);
            }
        }, 5000));
        AppDriver.screenshot(activity, "channel_all");
    }

    @Test
    public void searchFindsAChannelByName() throws IOException {
        SquareSecondActivity activity = (SquareSecondActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SquareSecondActivity.class).putExtra("qtype", 100));
        AppDriver.idle(500);
        activity.findViewById(R.id.square_search_argues).performClick();
        activity.findViewById(R.id.square_search_channel).performClick();
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("相");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(ChannelCreateActivityTest.shows(activity, "99.相声"));
        assertTrue(AppDriver.visibleTexts(activity).contains("抬长：老抬长"));
        AppDriver.screenshot(activity, "search_channels");
    }

    @Test
    public void listsAUsersJoinedChannels() throws IOException {
        Activity activity = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), UserCenterSubscription.class)
                .putExtra("userId", ChannelSeed.fan).putExtra("nickname", "小粉"));
        assertTrue(ChannelCreateActivityTest.shows(activity, "相声"));
        assertFalse(AppDriver.visibleTexts(activity).contains("夜读"));
        AppDriver.screenshot(activity, "channel_joined");
    }
}
