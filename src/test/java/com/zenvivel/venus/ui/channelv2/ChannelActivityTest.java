package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.GankTopicsFragment;
import com.zenvivel.venus.ui.gankv3.GankVoteActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SubjectPostTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The channels screen (where the home's 最新 tab leads) lists a category's channels on its 全部 tab, the
 * most popular on its 排行榜 tab (LeaveChannelTest: its 我的 tab); search's channels tab finds one by name, and a
 * user's joined channels are listed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
        UsersApi.createAccount("me@example.com", "secret1", "我").isready = 0;
    }

    /**
     * As a user gets to the channels from the signed-in home: the topics page's 最新 tab (two swipes; its first-visit
     * guide, on the first visit, is put away with 知道了), its hint (shown when a pull finds nothing new) offers the channels, which open
     * on 全部.
     */
    static ChannelActivity openChannels(String email, String password, String nickname) throws IOException {
        HomeNewActivity home = TestAccounts.signInHome(email, password, nickname);
        ViewPager pages = (ViewPager) home.findViewById(R.id.home_pager);
        AppDriver.swipe(pages, true);
        AppDriver.idle(800);
        AppDriver.swipe(pages, true);
        AppDriver.idle(800);
        if (home.findViewById(R.id.news_know) != null) { // on the first visit
            AppDriver.screenshot(home, "home_latest_guide");
            AppDriver.tap(home.findViewById(R.id.news_know));
            AppDriver.idle(500);
            assertFalse(home.findViewById(R.id.news_know) != null);
        }
        ViewPager tabs = (ViewPager) home.findViewById(R.id.view_pager);
        final GankTopicsFragment latest = (GankTopicsFragment) tabs.getAdapter().instantiateItem(tabs, 2);
        final TextView hint = (TextView) latest.getView().findViewById(0x00ff0006);
        // an empty list offers them at once; a list with items once a pull finds nothing new
        assertTrue(AppDriver.idleUntil(() -> latest.itemsAdapter.getCount() > 0 || hint.isShown(), 10000));
        if (!hint.isShown()) {
            pull(latest.getListView());
            assertTrue(AppDriver.idleUntil(() -> hint.isShown(), 10000));
        }
        AppDriver.idle(1000); // its slide up
        AppDriver.screenshot(home, "home_latest_no_update_hint");
        AppDriver.tap(hint);
        Activity activity = AppDriver.followNext(3000);
        assertTrue(activity instanceof ChannelActivity);
        AppDriver.idle(500);
        return (ChannelActivity) activity;
    }

    /** Opens the channel named name from the channels' 排行榜 tab, as a user gets there from the signed-in home. */
    static ChannelSingleActivity openChannel(String email, String password, String nickname, String name) throws IOException {
        Activity channels = openChannels(email, password, nickname);
        tapTab(channels, "排行榜");
        assertTrue(ChannelCreateActivityTest.shows(channels, name));
        AppDriver.tap(ChannelCreateActivityTest.find(channels.getWindow().getDecorView(), name));
        Activity single = AppDriver.followNext(3000);
        assertTrue(single instanceof ChannelSingleActivity);
        return (ChannelSingleActivity) single;
    }

    /** A finger's pull down the list from near its top. */
    static void pull(View list) {
        AppDriver.drag(list, 0.2f, list.getHeight() * 0.6f, 200);
        AppDriver.idle(100);
    }

    /** Taps the channel screen's tab titled name. */
    static void tapTab(Activity activity, String name) {
        ArrayList<View> tab = new ArrayList<View>();
        activity.findViewById(R.id.anim_tab_view).findViewsWithText(tab, name, View.FIND_VIEWS_WITH_TEXT);
        AppDriver.tap(tab.get(0));
        AppDriver.idle(1000);
    }

    /** The 全部 tab lists a category's channels; a row's join toggle joins one. */
    @Test
    public void theAllTabListsACategorysChannels() throws IOException {
        ChannelActivity activity = openChannels("me@example.com", "secret1", "我");
        android.widget.ListView categories = (android.widget.ListView) activity.findViewById(R.id.category_listview);
        AppDriver.tap(categories.getChildAt(categories.getHeaderViewsCount() + 4));
        ChannelCategoryFragment2 found = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            found = f instanceof ChannelCategoryFragment2 ? (ChannelCategoryFragment2) f : found;
        }
        final ChannelCategoryFragment2 all = found;
        assertTrue(AppDriver.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.fmAdapter.getCount() == 1 && "相声".equals(all.fmAdapter.getItem(0).title);
            }
        }, 5000));
        AppDriver.idle(300);
        // its join toggle reads 加入, then 已加入 once tapped (fm/follow)
        assertTrue(AppDriver.visibleTexts(activity).contains("加入"));
        AppDriver.tap(all.getView().findViewById(R.id.recommend_item_join));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(activity).contains("已加入"), 5000));
        assertTrue(FmApi.channel(99).followers.contains(UsersApi.accountByName("me@example.com").accountid));
        AppDriver.screenshot(activity, "channel_all");
    }

    /** The 排行榜 tab ranks the channels; its first row's icon explains the ranking in a dialog that 确定 closes. */
    @Test
    public void theRankingsIconExplainsThem() throws IOException {
        Activity activity = openChannels("me@example.com", "secret1", "我");
        tapTab(activity, "排行榜");
        assertTrue(ChannelCreateActivityTest.shows(activity, "相声"));
        AppDriver.screenshot(activity, "channel_rankings");
        AppDriver.tap(activity.findViewById(R.id.hottest_item_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppDriver.screenshot(dialog, "channel_rankings_help");
        AppDriver.tap(dialog.findViewById(R.id.dialog_ok));
        assertFalse(dialog.isShowing());
    }

    /** The message page's banner (topics/tpad, content type 100) opens the search; its 频道 tab finds by name. */
    @Test
    public void searchFindsAChannelByName() throws IOException {
        TopicsApi.addAd(3, Backend.baseUrl() + "users/file/banner.png", 100, new HashMap<String, Object>());
        Activity activity = SubjectPostTest.openBanner(TestAccounts.signInHome("me@example.com", "secret1", "我"));
        AppDriver.tap(activity.findViewById(R.id.square_search_channel));
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText("相");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(ChannelCreateActivityTest.shows(activity, "99.相声"));
        assertTrue(AppDriver.visibleTexts(activity).contains("抬长：老抬长"));
        AppDriver.screenshot(activity, "search_channels");
    }

    /** A member's avatar on a channel's members page opens their home, whose joined-channels row lists them. */
    @Test
    public void listsAUsersJoinedChannels() throws IOException {
        Activity page = ChannelDetailActivityTest.openChannelPage("me@example.com", "secret1", "我");
        AppDriver.tap(page.findViewById(R.id.channel_detail_members));
        Activity members = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(members, "小粉"));
        AppDriver.tap(GankVoteActivityTest.portraitOf(members, "小粉"));
        final Activity profile = AppDriver.followNext(3000);
        assertTrue(AppDriver.idleUntil(() -> profile.findViewById(R.id.attention_channel).isShown(), 5000));
        AppDriver.tap(profile.findViewById(R.id.attention_channel));
        Activity activity = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(activity, "相声"));
        assertFalse(AppDriver.visibleTexts(activity).contains("夜读"));
        AppDriver.idle(1000); // the list fades in
        AppDriver.screenshot(activity, "channel_joined");
    }
}
