package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.GankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Jobs I8 and I4: a host long-presses a program for its menu (the program list of
 * ChannelDetailSecondActivity, the channel page's list); a listener taps a program on the channel page and hears it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelTopicFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
    }

    static ChannelSingleActivity openChannel() {
        final ChannelSingleActivity page = (ChannelSingleActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelSingleActivity.class).putExtra("extra_fmid", 99));
        assertTrue(ChannelCreateActivityTest.shows(page, "第一期"));
        return page;
    }

    /** Long-presses the list's row (after its headers) and returns the menu it opened. */
    static ShadowAlertDialog longPress(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        AppDriver.idle(200);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void listsAndDeletesAProgram() {
        TestAccounts.logIn("chief@example.com", "secret1", "老抬长");
        ChannelDetailSecondActivity activity = (ChannelDetailSecondActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelDetailSecondActivity.class)
                        .putExtra(ChannelDetailSecondActivity.indexKey, 2)
                        .putExtra(ChannelTopicFragment.EXTRA_PROGRAM_FM_ID, 99));
        final ChannelTopicFragment fragment = (ChannelTopicFragment) activity.getSupportFragmentManager()
                .getFragments().get(0);
        assertTrue(ChannelCreateActivityTest.shows(activity, "第一期"));

        ShadowAlertDialog menu = longPress(fragment.getListView(), 1);
        assertEquals(Arrays.asList("取消置顶", "删除"), Arrays.asList(menu.getItems()));
        menu.clickOnItem(1);
        AppDriver.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.adapter.getCount() == 1;
            }
        }, 5000));
        assertNull(FmtopicsApi.topic(ChannelSeed.first.id));
        assertEquals("第二期", fragment.adapter.getItem(0).title);
    }

    @Test
    public void theChiefMakesAProgramTheChannelsTopic() throws IOException {
        TestAccounts.logIn("chief@example.com", "secret1", "老抬长");
        ChannelSingleActivity page = openChannel();
        AppDriver.screenshot(page, "channel_page");
        ShadowAlertDialog menu = longPress(page.topicListFragment.getListView(), 1);
        assertEquals(Arrays.asList("设为话题", "推荐", "删除"), Arrays.asList(menu.getItems()));
        menu.clickOnItem(0);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChannelSeed.first.istopic == 1;
            }
        }, 5000));
    }

    @Test
    public void aProgramRowOpensTheProgram() throws IOException {
        TestAccounts.logIn("fan@example.com", "secret1", "小粉");
        ListView list = openChannel().topicListFragment.getListView();
        int position = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(position), position, position);
        Intent next = AppDriver.idleUntilStarted(3000);
        assertEquals(GankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ChannelSeed.first.id, next.getIntExtra("question_id", 0));
        Activity program = AppDriver.launch(next);
        assertTrue(ChannelCreateActivityTest.shows(program, "来自:相声"));
        assertTrue(AppDriver.visibleTexts(program).containsAll(Arrays.asList("第一期", "老抬长")));
        AppDriver.screenshot(program, "channel_program");
    }
}
