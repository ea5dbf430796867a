package com.zenvivel.venus.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvivel.stub.backend.SdkTokens;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.login.ThirdLoginActivity;
import com.zenvivel.venus.ui.login.ThirdLoginActivity$JavascriptInterface;
import com.zenvivel.venus.ui.usercenter.AuthenticationActivity;
import com.zenvivel.venus.ui.usercenter.CommonSettingActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import java.util.concurrent.Callable;

/**
 * Certify one's identity from a bound Weibo account (设置 → 身份验证, AuthenticationActivity: sends an unbound
 * user to SettingsSyncActivity, which binds through the users/tbind web page; then
 * usercenter/certificate); unbind a bound Weibo account in 设置 → 通用设置 → 账号绑定 (users/tunbind).
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindAccountTest {

    /** Fetches a page as the WebView would: the session cookie sent, the query percent-encoded as a browser does. */
    static String browse(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22"))
                .openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bindWeiboThenCertifyWithIt() throws Exception {
        AppDriver.startBackend();
        SettingsActivity settings = SettingsActivityTest.openSettings("cert@example.com", "认证者");
        final UsersApi.Account acc = UsersApi.accountByName("cert@example.com");
        final AuthenticationActivity auth = (AuthenticationActivity) AppDriver.launch(
                SettingsActivityTest.tap(settings, "身份验证"));

        // not bound yet: each row leads to the bind settings, whose Weibo switch opens the bind page
        assertEquals(SettingsSyncActivity.class.getName(),
                SettingsActivityTest.tap(auth, "腾讯微博认证").getComponent().getClassName());
        SettingsSyncActivity sync = (SettingsSyncActivity) AppDriver.launch(SettingsActivityTest.tap(auth, "新浪微博认证"));
        Intent bindIntent = SettingsActivityTest.tap(sync, "新浪微博");
        ThirdLoginActivity web = (ThirdLoginActivity) AppDriver.launch(bindIntent);
        assertTrue(web.loginUrl, web.loginUrl.endsWith("users/tbind/?bindParam={\"platform\":\"WEIBO\"}"));
        String page = browse(web.loginUrl);
        String href = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">")).replace("&amp;", "&");
        page = browse(web.loginUrl.substring(0, web.loginUrl.indexOf('?')) + href);
        assertTrue(page, page.contains("<title>login</title>"));
        // the page's script hands #resultData to the bridge (ThirdLoginActivity's "VenusApp")
        java.lang.reflect.Field bridge = ThirdLoginActivity.class.getDeclaredField("jsInterface");
        bridge.setAccessible(true);
        ((ThirdLoginActivity$JavascriptInterface) bridge.get(web)).setResult(page.substring(page.indexOf("<div id=\"resultData\">") + 21, page.indexOf("</div>")));
        AppDriver.idle(200);
        assertTrue(web.isFinishing());
        shadowOf(sync).receiveResult(bindIntent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        assertEquals("绑定新浪微博成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) sync.findViewById(R.id.toggle_sina)).isChecked());
        assertTrue(acc.bindplatformlist.contains("WEIBO"));

        // bound: the Weibo row asks to take over the Weibo account's identity
        SettingsActivityTest.tap(auth, "新浪微博认证");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 10000));
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(auth).contains("您确定把新浪微博认证信息:" + SdkTokens.localNickname("WEIBO") + "导入抬杠"));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return auth.findViewById(R.id.sina_icon_ok).getVisibility() == View.VISIBLE;
            }
        }, 10000));
        assertEquals(110, acc.faceid);
        assertEquals("WEIBO", acc.certplatform);
        assertEquals(acc.certmsg, ((TextView) auth.findViewById(R.id.authentication_text)).getText().toString());
        AppDriver.screenshot(auth, "AuthenticationActivity");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unbindingWeiboClearsTheBinding() {
        AppDriver.startBackend();
        final UsersApi.Account acc = UsersApi.createAccount("bind@example.com", "secret1", "绑定者");
        acc.bindplatformlist.add("WEIBO");
        SettingsActivity settings = SettingsActivityTest.openSettings("bind@example.com", "绑定者");
        CommonSettingActivity common = (CommonSettingActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "通用设置"));
        final SettingsSyncActivity a = (SettingsSyncActivity) AppDriver.launch(SettingsActivityTest.tap(common, "账号绑定"));
        CheckBox sina = (CheckBox) a.findViewById(R.id.toggle_sina);
        assertTrue(sina.isChecked());

        // unchecking asks first; its confirm unbinds
        AppDriver.tap(sina);
        assertTrue(sina.isChecked());
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(a).contains("解除第三方绑定？"));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "解除绑定成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        assertFalse(sina.isChecked());
        assertFalse(acc.bindplatformlist.contains("WEIBO"));
        assertFalse(VenusApplication.getInstance().getUserInfo().platformBindings.weiboBound);
    }
}
