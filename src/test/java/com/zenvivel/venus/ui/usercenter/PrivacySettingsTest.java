package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings read usercenter/getpreference; turning private messages off in 隐私设置 and their push off in
 * 推送消息设置 is saved (usercenter/setpreference) when the screen is left; 通用设置 keeps its switches on the device
 * and clears the cache.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrivacySettingsTest {

    @Test
    public void privacyPushAndGeneralSettings() throws Exception {
        AppDriver.startBackend();
        SettingsActivity settings = SettingsActivityTest.openSettings("quiet@example.com", "安静");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;

        ConcealActivity conceal = (ConcealActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "隐私设置"));
        CheckBox msg = (CheckBox) conceal.findViewById(R.id.conceal_msg);
        assertTrue(msg.isChecked());
        AppDriver.tap(msg);
        AppDriver.idle(300);
        AppDriver.screenshot(conceal, "ConcealActivity");
        conceal.onBackPressed();
        assertTrue(AppDriver.idleUntil(() -> UsercenterApi.preferences(me).get("io_pm") == 0, 10000));
        assertEquals(Integer.valueOf(1), UsercenterApi.preferences(me).get("io_pcomment"));
        assertTrue(conceal.isFinishing());

        PushActivity push = (PushActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "推送消息设置"));
        CheckBox pushMsg = (CheckBox) push.findViewById(R.id.push_msg);
        assertTrue(pushMsg.isChecked());
        AppDriver.tap(pushMsg);
        AppDriver.idle(300);
        AppDriver.screenshot(push, "PushActivity");
        push.onBackPressed();
        assertTrue(AppDriver.idleUntil(() -> UsercenterApi.preferences(me).get("iop_pm") == 1, 10000));
        assertEquals(Integer.valueOf(0), UsercenterApi.preferences(me).get("iop_all"));

        CommonSettingActivity common = (CommonSettingActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "通用设置"));
        AppDriver.tap(common.findViewById(R.id.setting_msg_prompt));
        assertFalse(common.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("msg_prompt", true));
        assertFalse(VenusApplication.getInstance().getSettings().msgPromptEnabled);
        SettingsActivityTest.tap(common, "清除缓存");
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(common).contains("确认清空缓存？"));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> "缓存清除成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppDriver.screenshot(common, "CommonSettingActivity");
    }
}
