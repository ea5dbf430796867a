package com.zenvivel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.login.LauncherActivity;
import com.zenvivel.venus.ui.login.LogoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    /** B5 + A1: the splash image on offer is downloaded, and the next start shows it on LauncherActivity. */
    @Test
    public void splashImageIsDownloadedAndShownAtNextStart() throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        UsersApi.putFile("splash.png", png.toByteArray());
        final long end = System.currentTimeMillis() / 1000 + 3600;
        UsersApi.setSplash(Backend.baseUrl() + "users/file/splash.png", end);

        VenusApplication.getInstance().getBackgroundTasks().requestLoadingInfo();
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0);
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

    /** B3: after login the poller fetches the user statistics and the points rules follow the server. */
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
}
