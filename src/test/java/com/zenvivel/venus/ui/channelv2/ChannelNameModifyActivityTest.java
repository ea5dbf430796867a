package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.ui.usercenter.FollowListTest;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The chief renames the channel (channel page → settings → 频道名称) (an unchanged name is refused), files it under a category and changes its picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelNameModifyActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
    }

    /** The chief's channel page → its settings icon in the action bar → 频道名称. */
    ChannelNameModifyActivity openRename() throws IOException {
        Activity page = ChannelDetailActivityTest.openChannelPage("chief@example.com", "secret1", "老抬长");
        AppDriver.clickActionItem(page, "设置");
        Activity manage = AppDriver.followNext(3000);
        ChannelNameModifyActivity rename = (ChannelNameModifyActivity) AppDriver.launch(
                SettingsActivityTest.tap(manage, "频道名称"));
        assertEquals("相声", rename.nameEdit.getText().toString());
        return rename;
    }

    @Test
    public void renamesTheChannel() throws IOException {
        final ChannelNameModifyActivity activity = openRename();
        // the clear button (清除) empties the name for a new one
        FollowListTest.clears(activity.findViewById(R.id.clear_edit), activity.nameEdit);
        activity.nameEdit.setText("新名字");
        AppDriver.screenshot(activity, "ChannelNameModifyActivity");
        AppDriver.clickActionItem(activity, "完成");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // stored, and the screen has taken the reply (a reply left in flight would reach the next test)
                return "新名字".equals(FmApi.channel(99).title) && activity.isFinishing();
            }
        }, 5000));
    }

    @Test
    public void anUnchangedNameIsNotSent() throws IOException {
        AppDriver.clickActionItem(openRename(), "完成");
        AppDriver.idle(500);
        assertEquals("频道名未做修改", ShadowToast.getTextOfLatestToast());
        assertEquals("相声", FmApi.channel(99).title);
    }

    @Test
    public void filesTheChannelUnderACategoryAndChangesItsPicture() throws IOException {
        Activity page = ChannelDetailActivityTest.openChannelPage("chief@example.com", "secret1", "老抬长");
        AppDriver.screenshot(page, "channel_content_chief");
        AppDriver.clickActionItem(page, "设置");
        final ChannelManageActivity manage = (ChannelManageActivity) AppDriver.followNext(3000);
        AppDriver.idle(500);
        assertTrue(AppDriver.visibleTexts(manage).contains("搞笑"));

        AppDriver.tap(manage.findViewById(R.id.channel_item_layout));
        Intent classifyIntent = AppDriver.idleUntilStarted(3000);
        final ChannelClassifyActivity classify = (ChannelClassifyActivity) AppDriver.launch(classifyIntent);
        assertTrue(ChannelCreateActivityTest.shows(classify, "读书"));
        AppDriver.tap(((View) ChannelCreateActivityTest.find(classify.getWindow().getDecorView(), "读书").getParent())
                .findViewById(R.id.channel_classify_downview));
        AppDriver.clickActionItem(classify, "确定");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FmApi.channel(99).categoryid == 4 && classify.isFinishing();
            }
        }, 5000));
        shadowOf(manage).receiveResult(classifyIntent, shadowOf(classify).getResultCode(), shadowOf(classify).getResultIntent());
        assertTrue(AppDriver.visibleTexts(manage).contains("读书"));

        // the picture row picks a photo from the album
        AppDriver.tap(manage.findViewById(R.id.channel_manage_bg_layout));
        SendGankActivityTest.pickAlbumPhoto(manage);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FmApi.channel(99).icon.length() > 0 && FmApi.channel(99).icon.equals(manage.channelIcon);
            }
        }, 5000));
        AppDriver.screenshot(manage, "channel_manage");
    }
}
