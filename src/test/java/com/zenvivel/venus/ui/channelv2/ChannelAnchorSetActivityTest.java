package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The chief opens a host's menu in the management group and makes the agent a deputy; the add cell invites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelAnchorSetActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
    }

    /** From the signed-in home: the channel's page (channels' 排行榜), its own page, the settings item, 主播设置. */
    ChannelAnchorSetActivity open() throws IOException {
        Activity page = ChannelDetailActivityTest.openChannelPage("chief@example.com", "secret1", "老抬长");
        AppDriver.tap(ChannelCreateActivityTest.find(page.getWindow().getDecorView(), "设置"));
        Activity manage = AppDriver.followNext(3000);
        AppDriver.idle(500);
        AppDriver.tap(manage.findViewById(R.id.channel_manage_anchor_layout));
        ChannelAnchorSetActivity activity = (ChannelAnchorSetActivity) AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(activity, "代理抬长"));
        return activity;
    }

    @Test
    public void makesTheAgentADeputyFromItsMenu() throws IOException {
        final ChannelAnchorSetActivity activity = open();
        AppDriver.screenshot(activity, "channel_anchor_set");

        // The agent's role label opens the menu of roles, transfer and removal.
        AppDriver.tap(ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), "代理抬长"));
        final Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        AppDriver.idle(500);
        AppDriver.screenshot(menu, "channel_anchor_menu");
        View deputy = ChannelCreateActivityTest.find(menu.getWindow().getDecorView(), "设为副抬长");
        assertTrue(ChannelCreateActivityTest.find(menu.getWindow().getDecorView(), "转让抬长") != null);
        AppDriver.tap((View) deputy.getParent());
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FmApi.channel(99).roleOf(ChannelSeed.agent) == 2 && !menu.isShowing()
                        && !AppDriver.visibleTexts(activity).contains("代理抬长");
            }
        }, 5000));
        assertEquals(2, java.util.Collections.frequency(AppDriver.visibleTexts(activity), "副抬长"));
    }

    /** The add cell opens the invite screen on whom the chief follows (feeds/getfollowlist); 完成 invites the picked. */
    @Test
    public void theAddCellListsWhomTheChiefFollows() throws IOException {
        FeedsApi.follow(ChannelSeed.chief, ChannelSeed.fan);
        ChannelAnchorSetActivity activity = open();
        View add = ((ViewGroup) activity.gridView.getChildAt(activity.membersData.items.size())).getChildAt(0);
        assertEquals("邀请副抬长", add.getContentDescription());
        AppDriver.tap(add);
        final Activity invite = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(invite, "小粉"));
        AppDriver.screenshot(invite, "invite_friends");
        // picking 小粉 and 完成 invites 小粉 to host (fm/hostinvite: fmid, inviteeids)
        AppDriver.tap(invite.findViewById(R.id.invite_friend_btn));
        AppDriver.clickActionItem(invite, "完成");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "邀请成功".equals(ShadowToast.getTextOfLatestToast()) && invite.isFinishing();
            }
        }, 5000));
    }
}
