package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivityTest;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.ui.gankv3.SendGankActivityTest;
import com.zenvivel.venus.ui.settings.SettingsChangePwdActivity;
import com.zenvivel.venus.ui.settings.SettingsSyncActivity;
import com.zenvivel.venus.ui.settings.UsersSetvColorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen as a user opens it (设置 in the user centre page's action bar), and the rows that lead where
 * no other test goes: 给我们评分, 帮助, the 听筒播放语音 switch, and in 编辑资料 声音签名, 第三方账号, 头像 and the rows
 * that repeat the settings' own (语音颜色, 修改密码, 身份验证).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsActivityTest {

    /** Signs the account in (made if new) and opens 设置 from the user centre page; waits for its preferences. */
    public static SettingsActivity openSettings(String email, String nickname) {
        if (UsersApi.accountByName(email) == null) {
            UsersApi.createAccount(email, "secret1", nickname);
        }
        UsersApi.accountByName(email).isready = 0;
        HomeNewActivity home = TestAccounts.signInHome(email, "secret1", nickname);
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(500);
        AppDriver.tap(ChannelCreateActivityTest.find(home.getWindow().getDecorView(), "设置"));
        final SettingsActivity settings = (SettingsActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> settings.concealLayout.isClickable(), 10000));
        return settings;
    }

    /** Taps the row (or button) showing word, as a finger does, and returns the screen it starts (null if none). */
    public static Intent tap(Activity activity, String word) {
        AppDriver.tap(ChannelCreateActivityTest.find(activity.getWindow().getDecorView(), word));
        return AppDriver.idleUntilStarted(3000);
    }

    static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        AppDriver.startBackend();
        SettingsActivity settings = openSettings("rows@example.com", "行行");
        int me = VenusApplication.getInstance().getUserInfo().accountId;
        AppDriver.screenshot(settings, "SettingsActivity");

        Intent rate = tap(settings, "给我们评分");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.zenvivel.venus", rate.getDataString());
        Intent help = tap(settings, "帮助");
        assertOpens(WebViewActivity.class, help);
        assertEquals("帮助", help.getStringExtra("title"));
        assertTrue(help.getStringExtra("url").contains("accountid=" + me));
        tap(settings, "听筒播放语音");
        assertTrue(VenusApplication.getInstance().getSettings().audioInAllEnabled);
        assertTrue(settings.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("is_audio_inall", false));

        HomeSetActivity editor = (HomeSetActivity) AppDriver.launch(tap(settings, "编辑资料"));
        AppDriver.screenshot(editor, "HomeSetActivity");
        assertOpens(UsersSetvColorActivity.class, tap(editor, "语音颜色"));
        assertOpens(SettingsChangePwdActivity.class, tap(editor, "修改密码"));
        assertOpens(AuthenticationActivity.class, tap(editor, "身份验证"));
        assertOpens(SettingsSyncActivity.class, tap(editor, "第三方账号"));
        Intent voice = tap(editor, "声音签名");
        assertOpens(HistoryVoiceSignActivity.class, voice);
        assertEquals(me, voice.getIntExtra("accountId", 0));
        tap(editor, "头像");
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertTrue(picker.findViewById(R.id.album_btn).isShown());
        // the avatar picked from the album is uploaded with the profile (users/changeprofile)
        SendGankActivityTest.pickAlbumPhoto(editor);
        AppDriver.clickActionItem(editor, "完成");
        assertTrue(AppDriver.idleUntil(() -> editor.isFinishing(), 10000));
        assertTrue(UsersApi.account(me).avatar, UsersApi.account(me).avatar.contains("users/file/avatar"));
    }
}
