package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A host long-presses a program for its menu (the channel page's list, reached from the signed-in
 * home, and the program list of ChannelDetailSecondActivity); a listener taps a program on the channel page.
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

    /** Long-presses the view (a row's title) with a finger and returns the menu it opened. */
    static AlertDialog longPress(View item) {
        AppDriver.longPress(item);
        AppDriver.idle(300);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The menu's items, and a tap on the one titled name. */
    static List<String> tapItem(AlertDialog menu, String name) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < menu.getListView().getChildCount(); i++) {
            items.add(((TextView) menu.getListView().getChildAt(i)).getText().toString());
        }
        AppDriver.tap(menu.getListView().getChildAt(items.indexOf(name)));
        return items;
    }

    /** The program list of ChannelDetailSecondActivity (index 2): nothing in the app opens it, so the test does. */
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
        AppDriver.idle(1000);

        AlertDialog menu = longPress(ChannelCreateActivityTest.find(fragment.getListView(), "第一期"));
        assertEquals(Arrays.asList("取消置顶", "删除"), tapItem(menu, "删除"));
        AppDriver.idle(200);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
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
        ChannelSingleActivity page = ChannelActivityTest.openChannel("chief@example.com", "secret1", "老抬长", "相声");
        assertTrue(ChannelCreateActivityTest.shows(page, "第一期"));
        AppDriver.idle(1000);
        AppDriver.screenshot(page, "channel_page");
        AlertDialog menu = longPress(ChannelCreateActivityTest.find(page.topicListFragment.getListView(), "第一期"));
        // the long press opens the menu only, not the program too
        assertNull(AppDriver.idleUntilStarted(500));
        assertEquals(Arrays.asList("设为话题", "推荐", "删除"), tapItem(menu, "设为话题"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChannelSeed.first.istopic == 1;
            }
        }, 5000));
    }

    @Test
    public void aProgramRowOpensTheProgram() throws IOException {
        ChannelSingleActivity page = ChannelActivityTest.openChannel("fan@example.com", "secret1", "小粉", "相声");
        assertTrue(ChannelCreateActivityTest.shows(page, "第一期"));
        AppDriver.idle(1000);
        AppDriver.tap(ChannelCreateActivityTest.find(page.topicListFragment.getListView(), "第一期"));
        Activity program = AppDriver.followNext(3000);
        assertEquals(GankActivity.class, program.getClass());
        assertEquals(ChannelSeed.first.id, program.getIntent().getIntExtra("question_id", 0));
        assertTrue(ChannelCreateActivityTest.shows(program, "来自:相声"));
        assertTrue(AppDriver.visibleTexts(program).containsAll(Arrays.asList("第一期", "老抬长")));
        AppDriver.screenshot(program, "channel_program");
    }
}
