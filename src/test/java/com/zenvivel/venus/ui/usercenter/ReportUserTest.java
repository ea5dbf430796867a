package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvivel.stub.backend.TipsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gank.ReportGankV3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/** "举报" in the 更多 menu of a profile (opened from the feed) reports the user (ReportGankV3Activity, tips/report tip type 251). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportUserTest {

    @Test
    public void reportsAUserFromTheirProfile() throws IOException {
        AppDriver.startBackend();
        final int other = UsersApi.createAccount("rude@example.com", "secret4", "捣蛋").accountid;
        UserCenterHomeFragment home = ShieldUserTest.openProfile(ShieldUserTest.signInFollowing("calm@example.com", "冷静", other));
        ShieldUserTest.tapMore(home, R.id.report_linear);
        final ReportGankV3Activity report = (ReportGankV3Activity) AppDriver.followNext(5000);
        AppDriver.idle(300);
        AppDriver.screenshot(report, "report_user");
        assertTrue(AppDriver.visibleTexts(report).containsAll(java.util.Arrays.asList("头像或资料违规", "骚扰他人", "其他原因")));
        AppDriver.tap(report.findViewById(R.id.report_reason2));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.isFinishing();
            }
        }, 5000));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = TipsApi.reports().get(0);
        assertEquals(251, kept.get("tiptype"));
        assertEquals(other, kept.get("questionid"));
        assertEquals(80, kept.get("reporttype"));
    }
}
