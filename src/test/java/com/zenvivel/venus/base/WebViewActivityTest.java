package com.zenvivel.venus.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.argue.ArgueTabsTest;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** In-app web pages (WebViewActivity, its "VenusApp" bridge). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebViewActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /** 设置's 帮助 opens the help page in the web screen with the "VenusApp" bridge; the back key leaves the screen. */
    @Test
    public void helpPageLoadsWithBridgeAndBackFinishes() throws Exception {
        SettingsActivity settings = SettingsActivityTest.openSettings("help@example.com", "求助");
        WebViewActivity activity = (WebViewActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "帮助"));
        AppDriver.idle(300);

        WebView webView = WebViewActivity.webFragment.getWebView();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://www.app-help.example/faq_c.php?accountid="
                + UsersApi.accountByName("help@example.com").accountid + "&version="));
        assertNotNull(shadowOf(webView).getJavascriptInterface("VenusApp"));
        AppDriver.screenshot(activity, "WebViewHelp");

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * An event page that the message banner opens (content type 11) records through the bridge (startRecord,
     * stopRecord, as its script calls them); the take goes up by file/htmlupload and the page's stopRecorderCallback
     * gets its address.
     */
    @Test
    public void aPageRecordsAndTheTakeIsUploaded() throws Exception {
        WebViewActivity activity = openEventPage("page@example.com", "网页用户");
        final WebView webView = WebViewActivity.webFragment.getWebView();
        assertEquals(AppConfig.apiUrl + "web/help?id=1", shadowOf(webView).getLastLoadedUrl());
        WebViewActivity$JavascriptInterface bridge = (WebViewActivity$JavascriptInterface) shadowOf(webView)
                .getJavascriptInterface("VenusApp");
        bridge.startRecord();
        AppDriver.idle(7000);
        // what the microphone gave (the recorder stand-in writes no sound)
        Files.write(new File(AppConfig.getRecordFilePath(activity)).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 7, 8},
                java.nio.file.StandardOpenOption.APPEND);
        bridge.stopRecord();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(webView).getLastLoadedUrl().startsWith("javascript:stopRecorderCallback(");
            }
        }, 10000));
        String callback = shadowOf(webView).getLastLoadedUrl();
        assertTrue(callback, callback.contains("\"code\":0") && callback.contains("\"filetype\":2"));
        String url = callback.substring(callback.indexOf("http://"), callback.indexOf(".amr") + 4);
        byte[] recorded = Files.readAllBytes(new File(AppConfig.getRecordFilePath(activity)).toPath());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(recorded, readAll(in));
        }
        AppDriver.screenshot(activity, "WebViewRecordUpload");
    }

    /** A take stopped before five seconds is too short, and so is the next short take: its seconds start over. */
    @Test
    public void eachShortTakeIsTooShort() throws Exception {
        WebViewActivity activity = openEventPage("short@example.com", "短录用户");
        WebView webView = WebViewActivity.webFragment.getWebView();
        WebViewActivity$JavascriptInterface bridge = (WebViewActivity$JavascriptInterface) shadowOf(webView)
                .getJavascriptInterface("VenusApp");
        for (int take = 1; take <= 2; take++) {
            bridge.startRecord();
            AppDriver.idle(3000);
            Files.write(new File(AppConfig.getRecordFilePath(activity)).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 7, 8},
                    java.nio.file.StandardOpenOption.APPEND);
            bridge.stopRecord();
            AppDriver.idle(500);
            String callback = shadowOf(webView).getLastLoadedUrl();
            assertTrue("take " + take + ": " + callback,
                    callback.startsWith("javascript:stopRecorderCallback(") && callback.contains("录制时间过短"));
        }
    }

    /** Signs in as a new account and opens the event page through the message banner (content type 11). */
    private static WebViewActivity openEventPage(String email, String nickname) throws Exception {
        UsersApi.createAccount(email, "secret1", nickname);
        Map<String, Object> annotations = new LinkedHashMap<String, Object>();
        annotations.put("url", AppConfig.apiUrl + "web/help?id=1");
        annotations.put("title", "活动");
        return (WebViewActivity) ArgueTabsTest.openBanner(email, "secret1", 11, annotations);
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
