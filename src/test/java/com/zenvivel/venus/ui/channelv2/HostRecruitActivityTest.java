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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Job I10: the chief publishes a voice recruit post from the channel's page, two listeners apply
 * from all recruit posts (the channels screen's 招募), the chief takes one on from the recruiting
 * screen's waiting applications and the other from the management group's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostRecruitActivityTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
        ChannelSeed.seed();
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

    /** A listener applies from the recruit posts that the channels screen's 招募 lists. */
    static void apply(String email, String nickname) throws IOException {
        TestAccounts.logIn(email, "secret1", nickname);
        Activity channels = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));
        AppDriver.idle(500);
        ChannelCreateActivityTest.find(channels.getWindow().getDecorView(), "招募").performClick();
        final AllHostRecruitActivity all = (AllHostRecruitActivity) AppDriver.followNext(3000);

        assertTrue(ChannelCreateActivityTest.shows(all, "相声"));
        AppDriver.screenshot(all, "channel_recruits");
        ChannelCreateActivityTest.find(all.getWindow().getDecorView(), "应聘").performClick();
        recordAndSend(all);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.recruitLoader.getItem(0).applicanted == 1;
            }
        }));
    }

    /** Taps 同意 on the first application the screen lists. */
    static void accept(final Activity screen, final String nickname) throws IOException {
        assertTrue(ChannelCreateActivityTest.shows(screen, nickname));
        AppDriver.screenshot(screen, "channel_applicants_" + screen.getClass().getSimpleName());
        ChannelCreateActivityTest.find(screen.getWindow().getDecorView(), "同意").performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.visibleTexts(screen).contains(nickname);
            }
        }));
    }

    @Test
    public void recruitsHostsByVoice() throws IOException {
        // The chief opens the recruiting from the channel's page and publishes a voice post.
        Activity page = ChannelDetailActivityTest.openChannelPage("chief@example.com", "secret1", "老抬长");
        page.findViewById(R.id.channel_detail_recruit).performClick();
        final HostRecruitActivity recruit = (HostRecruitActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        Shadows.shadowOf(recruit).clickMenuItem(R.id.home_bar_right);
        recordAndSend(recruit);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recruit.getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar") == null;
            }
        }));

        apply("fan@example.com", "小粉");
        apply("fan2@example.com", "老粉");

        // The chief takes one on from the recruiting screen's waiting applications...
        TestAccounts.logIn("chief@example.com", "secret1", "老抬长");
        final HostRecruitActivity again = (HostRecruitActivity) AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(),
                HostRecruitActivity.class).putExtra(HostRecruitActivity.EXTRA_RECRUIT_FM_ID, 99)
                .putExtra(HostRecruitActivity.EXTRA_ROLE_ID, 1));
        assertTrue(ChannelCreateActivityTest.shows(again, "2位副抬长等待您的审核呢！"));
        assertTrue(AppDriver.visibleTexts(again).contains("老抬长"));
        AppDriver.screenshot(again, "channel_recruit");
        again.findViewById(R.id.fmanchor_layout).performClick();
        accept(AppDriver.followNext(3000), "老粉");
        assertEquals(3, FmApi.channel(99).roleOf(ChannelSeed.fan2));

        // ...and the other from the management group's.
        ChannelManageActivity manage = (ChannelManageActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelManageActivity.class)
                        .putExtra("channel_id", 99).putExtra("role", 1));
        manage.findViewById(R.id.channel_manage_anchor_layout).performClick();
        Activity group = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(group, "1位副抬长等待您的审核呢！"));
        group.findViewById(R.id.fmanchor_layout).performClick();
        accept(AppDriver.followNext(3000), "小粉");
        assertEquals(3, FmApi.channel(99).roleOf(ChannelSeed.fan));
    }
}
