package com.zenvivel.venus.ui.gank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvivel.stub.backend.TipsApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/** Job D11: report a question's voice from ReportGankActivity (tips/report). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportGankActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("bing@example.com", "secret3", "阿丙");
    }

    static ReportGankActivity open(int questionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportGankActivity.class);
        intent.putExtra("questiontype", 1);
        intent.putExtra("voicetype", 2);
        intent.putExtra("questionid", questionId);
        intent.putExtra("commentid", 7);
        return (ReportGankActivity) AppDriver.launch(intent);
    }

    @Test
    public void reasonIsReportedAndScreenCloses() throws Exception {
        final ReportGankActivity activity = open(42);
        AppDriver.screenshot(activity, "report_gank");
        AppDriver.tap(activity.findViewById(R.id.report_reason3));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 5000));
        assertEquals(1, TipsApi.reports().size());
        Map<String, Object> report = TipsApi.reports().get(0);
        assertEquals(30, report.get("reporttype"));
        assertEquals(42, report.get("questionid"));
        assertEquals(7, report.get("commentid"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorIsShownAndNothingKept() {
        // No question id: the server refuses the report and the screen shows its message.
        final ReportGankActivity activity = open(-1);
        activity.findViewById(R.id.report_reason1).performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 5000));
        assertEquals(0, TipsApi.reports().size());
        assertEquals("举报的内容不存在", ShadowToast.getTextOfLatestToast());
    }
}
