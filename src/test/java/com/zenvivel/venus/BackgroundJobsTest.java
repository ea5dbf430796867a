package com.zenvivel.venus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.StatisticsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.login.LauncherActivity;
import com.zenvivel.venus.ui.login.LogoActivity;
import com.zenvivel.venus.ui.settings.SettingsAboutActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivityTest;
import com.zenvivel.venus.utli.InstalledAppLoader;
import com.zenvivel.venus.utli.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /** The splash image on offer is downloaded, and the next start shows it on LauncherActivity. */
    @Test
    public void splashImageIsDownloadedAndShownAtNextStart() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        UsersApi.putFile("splash.png", png.toByteArray());
        final long end = System.currentTimeMillis() / 1000 + 3600;
        UsersApi.setSplash(Backend.baseUrl() + "users/file/splash.png", end);

        VenusApplication.getInstance().getBackgroundTasks().requestLoadingInfo();
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertTrue("splash not saved", AppDriver.idleUntil(() -> prefs.getLong("loadpageendtime", 0) == end * 1000, 10000));
        assertTrue(new File(AppConfig.getScreenImgDir(RuntimeEnvironment.getApplication())).length() > 0);

        AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class));
        Intent next = AppDriver.idleUntilStarted(3000);
        assertNotNull(next);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        LauncherActivity launcher = (LauncherActivity) AppDriver.launch(next);
        ImageView screen = (ImageView) launcher.findViewById(R.id.launcher_screen_image_view);
        assertTrue(screen.getDrawable() instanceof BitmapDrawable);
    }

    /** After login the poller fetches the user statistics and the points rules follow the server. */
    @Test
    public void statisticsPollUpdatesPointsRules() {
        assertNotNull(TestAccounts.logIn("poll@example.com", "secret1", "poller"));
        UsersApi.Account account = UsersApi.accountByName("poll@example.com");
        account.askpoints1 = 20;
        account.askpoints2 = 100;

        final VenusApplication app = VenusApplication.getInstance();
        assertTrue("no poll", AppDriver.idleUntil(() -> app.getPointsConfig().maxPoints == 100, 40000));
        assertEquals(20, app.getPointsConfig().minPoints);
        assertEquals(100, app.getUserSession().askPoints2);
    }

    /** After login the installed apps (daily) and the location fix are reported to statistics/*. */
    @Test
    public void loginReportsInstalledAppsAndLocation() {
        // as LogoActivity does at launch: the installed apps are listed in the background
        final InstalledAppLoader loader = InstalledAppLoader.getInstance();
        assertTrue(AppDriver.idleUntil(() -> loader.getApps() != null, 5000));
        assertNotNull(TestAccounts.logIn("stats@example.com", "secret1", "stats"));

        assertTrue("no reports", AppDriver.idleUntil(() -> StatisticsApi.reports("reportvisit").size() > 0
                && StatisticsApi.reports("reportlocation").size() > 0, 10000));
        Map<String, String> visit = StatisticsApi.reports("reportvisit").get(0).fields;
        assertEquals("16", visit.get("type"));
        assertEquals(new Gson().toJson(loader.getApps()), visit.get("data"));
        StatisticsApi.Report location = StatisticsApi.reports("reportlocation").get(0);
        assertEquals(UsersApi.accountByName("stats@example.com").accountid, location.accountid);
        assertEquals("39.915", location.fields.get("lat"));
        assertEquals("116.404", location.fields.get("lng"));
        assertEquals("北京市", location.fields.get("location"));
        // the app list goes once a day: the time of this report is kept
        assertTrue(AppDriver.idleUntil(() -> PrefsUtil.getPrefs(RuntimeEnvironment.getApplication(), "current_user")
                .getLong("GameinfoUpdatedTime", 0) > 0, 3000));
    }

    /** 设置 → 关于, check for updates, the offered version's dialog, update now: UpdateService downloads the APK. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void checkForUpdateDownloadsTheNewVersion() throws Exception {
        byte[] apk = "the new version".getBytes("UTF-8");
        UsersApi.putFile("venus-9.apk", apk);
        UsersApi.setLatestVersion("9.0.0", Backend.baseUrl() + "users/file/venus-9.apk", "更快更稳定", false);
        android.app.Application app = RuntimeEnvironment.getApplication();

        SettingsActivity settings = SettingsActivityTest.openSettings("update@example.com", "更新");
        SettingsAboutActivity about = (SettingsAboutActivity) AppDriver.launch(SettingsActivityTest.tap(settings, "关于"));
        AppDriver.tap(about.findViewById(R.id.setting_checkupdate));
        assertTrue("no update dialog", AppDriver.idleUntil(() -> updateDialog() != null, 10000));
        Dialog dialog = updateDialog();
        assertEquals("更快更稳定", ((android.widget.TextView) dialog.findViewById(R.id.auto_content)).getText().toString());
        AppDriver.idle(200);
        AppDriver.screenshot(dialog, "update_dialog");
        AppDriver.tap(dialog.findViewById(R.id.auto_confirm));

        Intent start = startedUpdateService();
        assertNotNull("no download started", start);
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        final File file = new File(AppConfig.getStorageRoot(app) + "taigang.apk");
        final android.content.SharedPreferences prefs = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertTrue("not downloaded", AppDriver.idleUntil(() -> prefs.getInt("version_code", 0) > 0, 10000));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /**
     * A client older than a forced update gets code -4 at start; the dialog's 后台下载 starts UpdateService and
     * closes the app from the task's base screen, while the download goes on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void forcedUpdateAtStartStartsTheDownload() throws Exception {
        byte[] apk = "the new version".getBytes("UTF-8");
        UsersApi.putFile("venus-9.apk", apk);
        String url = Backend.baseUrl() + "users/file/venus-9.apk";
        UsersApi.setLatestVersion("9.0.0", url, "", true);
        android.app.Application app = RuntimeEnvironment.getApplication();

        LogoActivity logo = startWithForcedUpdate();
        AppDriver.screenshot(ShadowDialog.getLatestDialog(), "forced_update_dialog");
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        Intent start = startedUpdateService();
        assertNotNull("no download started", start);
        assertEquals(url, start.getStringExtra("update_url"));
        toBaseScreen(logo, "force_update");
        assertTrue(logo.isFinishing());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        final android.content.SharedPreferences prefs = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        assertTrue("not downloaded", AppDriver.idleUntil(() -> prefs.getInt("version_code", 0) > 0, 10000));
        assertArrayEquals(apk, Files.readAllBytes(new File(AppConfig.getStorageRoot(app) + "taigang.apk").toPath()));
    }

    /** The forced update's 稍后再说 closes the app from the task's base screen, with no download. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void forcedUpdateLaterClosesTheApp() throws Exception {
        UsersApi.setLatestVersion("9.0.0", Backend.baseUrl() + "users/file/venus-9.apk", "", true);

        LogoActivity logo = startWithForcedUpdate();
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));

        toBaseScreen(logo, "force_close");
        assertTrue(logo.isFinishing());
        assertNull("a download started", startedUpdateService());
    }

    /** Starts the app at its launcher, the task's base screen as the system reports it, until the update dialog shows. */
    private static LogoActivity startWithForcedUpdate() {
        LogoActivity logo = (LogoActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = logo.getComponentName();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        assertTrue("no update dialog", AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        AppDriver.idle(200);
        assertTrue(AppDriver.visibleTexts(logo).contains("稍后再说"));
        return logo;
    }

    /** The intent the dialog's button sent to the base screen carries the extra; the system hands it over (CLEAR_TOP, SINGLE_TOP). */
    private static void toBaseScreen(LogoActivity logo, String extra) {
        Intent toBase = shadowOf(logo).getNextStartedActivity();
        assertEquals(logo.getComponentName(), toBase.getComponent());
        assertTrue(toBase.getBooleanExtra(extra, false));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(logo, toBase);
        AppDriver.idle(200);
    }

    /** The last start of UpdateService the app asked for, or null (other services' starts are skipped). */
    private static Intent startedUpdateService() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (i.getComponent() != null && UpdateService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** The showing dialog of UpdateChecker (the one holding auto_content), or null. */
    private static Dialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.auto_content) != null ? d : null;
    }
}
