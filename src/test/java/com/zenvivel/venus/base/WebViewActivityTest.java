package com.zenvivel.venus.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /** D15: a help page opens in the web screen with the "VenusApp" bridge; back leaves the screen. */
    @Test
    public void helpPageLoadsWithBridgeAndBackFinishes() {
        String url = AppConfig.apiUrl + "web/help?id=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", "帮助");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        AppDriver.idle(300);

        WebView webView = WebViewActivity.webFragment.getWebView();
        assertNotNull(webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("VenusApp"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * D15: a page records through the bridge (startRecord, stopRecord, as its script calls them);
     * the take goes up by file/htmlupload and the page's stopRecorderCallback gets its address.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPageRecordsAndTheTakeIsUploaded() throws Exception {
        TestAccounts.logIn("page@example.com", "secret1", "网页用户");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", AppConfig.apiUrl + "web/help?id=1").putExtra("title", "活动");
        WebViewActivity activity = (WebViewActivity) AppDriver.launch(intent);
        final WebView webView = WebViewActivity.webFragment.getWebView();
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

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
