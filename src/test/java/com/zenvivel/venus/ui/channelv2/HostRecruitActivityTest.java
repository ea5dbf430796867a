package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv3.RecordButtonController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Job I10: the chief publishes a voice recruit post, a listener applies, the chief takes him on. */
@RunWith(RobolectricTestRunner.class)
public class HostRecruitActivityTest {

    int chief;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        chief = UsersApi.createAccount("chief@example.com", "secret1", "老抬长").accountid;
        FmApi.Channel channel = FmApi.addChannel(99, "相声", "", "");
        channel.chief = chief;
        channel.roles.put(chief, 1);
    }

    /** Records a take of 8 s and presses the comment bar's send button. */
    static void recordAndSend(FragmentActivity activity) throws IOException {
        AppDriver.idle(300);
        FileOutputStream out = new FileOutputStream(AppConfig.getRecordFilePath(activity));
        out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n', 4, 5, 6});
        out.close();
        RecordButtonController.recordPath = AppConfig.getRecordFilePath(activity);
        RecordButtonController.recordSeconds = 8;
        activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment").getView()
                .findViewById(R.id.ganker_send_img).performClick();
    }

    static boolean waitFor(Callable<Boolean> condition) {
        return AppDriver.idleUntil(condition, 5000);
    }

    @Test
    public void recruitsAHostByVoice() throws IOException {
        // The chief opens the recruiting from the channel's page and publishes a voice post.
        TestAccounts.logIn("chief@example.com", "secret1", "老抬长");
        Activity detail = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity.class)
                .putExtra(ChannelDetailActivity.itemIdKey, 99).putExtra(ChannelDetailActivity.roleKey, 1));
        AppDriver.idle(1000);
        detail.findViewById(R.id.channel_detail_recruit).performClick();
        final HostRecruitActivity recruit = (HostRecruitActivity) AppDriver.followNext(3000);
        assertNotNull(recruit);
        AppDriver.idle(1000);
        Shadows.shadowOf(recruit).clickMenuItem(R.id.home_bar_right);
        recordAndSend(recruit);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recruit.getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar") == null;
            }
        }));

        // A listener finds the post among all recruit posts and applies with his own voice.
        TestAccounts.logIn("fan@example.com", "secret1", "小粉");
        final int fan = UsersApi.accountByName("fan@example.com").accountid;
        final AllHostRecruitActivity all = (AllHostRecruitActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), AllHostRecruitActivity.class));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.recruitLoader.getCount() == 1;
            }
        }));
        assertEquals(99, all.recruitLoader.getItem(0).fmid);
        assertEquals(8, all.recruitLoader.getItem(0).voicetime);
        assertEquals(View.GONE, all.recruitLayout.getVisibility());
        View row = all.recruitLoader.getView(0, null, new FrameLayout(all));
        row.findViewById(R.id.anchorrecruit_btn).performClick();
        recordAndSend(all);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.recruitLoader.getItem(0).applicanted == 1;
            }
        }));

        // The chief sees one waiting application on the channel's recruiting and takes the listener on.
        TestAccounts.logIn("chief@example.com", "secret1", "老抬长");
        final HostRecruitActivity again = (HostRecruitActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                HostRecruitActivity.class).putExtra(HostRecruitActivity.EXTRA_RECRUIT_FM_ID, 99)
                .putExtra(HostRecruitActivity.EXTRA_ROLE_ID, 1));
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.remainsText.getText().toString().startsWith("1位");
            }
        }));
        again.findViewById(R.id.fmanchor_layout).performClick();
        final FmMyRecruitActivity applicants = (FmMyRecruitActivity) AppDriver.followNext(3000);
        assertNotNull(applicants);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return applicants.recruitFragment.getApplicantCount() == 1;
            }
        }));
        View applicant = applicants.recruitFragment.getListView().getAdapter().getView(
                applicants.recruitFragment.getListView().getHeaderViewsCount(), null, new FrameLayout(applicants));
        applicant.findViewById(R.id.apply_invite_btn).performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return applicants.recruitFragment.getApplicantCount() == 0;
            }
        }));
        assertEquals(3, FmApi.channel(99).roleOf(fan));
    }
}
