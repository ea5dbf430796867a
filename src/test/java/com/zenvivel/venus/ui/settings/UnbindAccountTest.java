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

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.login.ThirdLoginActivity;
import com.zenvivel.venus.ui.login.ThirdLoginActivity$JavascriptInterface;
import com.zenvivel.venus.ui.usercenter.AuthenticationActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
 * G5: certify one's identity from a bound Weibo account (AuthenticationActivity: sends an unbound
 * user to SettingsSyncActivity, which binds through the users/tbind web page; then
 * usercenter/certificate); unbind a bound Weibo account from SettingsSyncActivity (users/tunbind).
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
        TestAccounts.logIn("cert@example.com", "secret1", "认证者");
        final UsersApi.Account acc = UsersApi.accountByName("cert@example.com");
        SettingsActivity settings = (SettingsActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.findViewById(R.id.home_set_authentication_layout).performClick();
        final AuthenticationActivity auth = (AuthenticationActivity) AppDriver.followNext(3000);

        // not bound yet: the Weibo row leads to the bind settings, whose Weibo switch opens the bind page
        auth.findViewById(R.id.sina_authentication_layout).performClick();
        SettingsSyncActivity sync = (SettingsSyncActivity) AppDriver.followNext(3000);
        sync.findViewById(R.id.toggle_sina).performClick();
        Intent bindIntent = AppDriver.idleUntilStarted(3000);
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
        auth.findViewById(R.id.sina_authentication_layout).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 10000));
        AppDriver.idle(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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
    public void unbindingWeiboClearsTheBinding() {
        AppDriver.startBackend();
        final UsersApi.Account acc = UsersApi.createAccount("bind@example.com", "secret1", "绑定者");
        acc.bindplatformlist.add("WEIBO");
        TestAccounts.logIn("bind@example.com", "secret1", "绑定者");
        final SettingsSyncActivity a = (SettingsSyncActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), SettingsSyncActivity.class));
        CheckBox sina = (CheckBox) a.findViewById(R.id.toggle_sina);
        assertTrue(sina.isChecked());

        // unchecking asks first; the confirm button runs SyncToggleClickListener
        sina.performClick();
        assertTrue(sina.isChecked());
        new SyncToggleClickListener(a, sina).onClick(sina);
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
