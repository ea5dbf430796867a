package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * The chief publishes a voice recruit post from the channel's page, two listeners apply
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

    /** Records a take of about 3 s by the recording tool's mic tab and ring, and presses its send button. */
    static void recordAndSend(FragmentActivity activity) throws IOException {
        AppDriver.idle(300);
        AppDriver.tap(activity.findViewById(R.id.ganker_record_img));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(activity);
        AppDriver.tap(activity.findViewById(R.id.ganker_send_img));
    }

    static boolean waitFor(Callable<Boolean> condition) {
        return AppDriver.idleUntil(condition, 5000);
    }

    /** A listener applies from the recruit posts that the channels screen's 招募 lists. */
    static void apply(String email, String nickname) throws IOException {
        Activity channels = ChannelActivityTest.openChannels(email, "secret1", nickname);
        AppDriver.clickActionItem(channels, "招募");
        final AllHostRecruitActivity all = (AllHostRecruitActivity) AppDriver.followNext(3000);

        assertTrue(ChannelCreateActivityTest.shows(all, "相声"));
        AppDriver.screenshot(all, "channel_recruits");
        AppDriver.tap(ChannelCreateActivityTest.find(all.getWindow().getDecorView(), "应聘"));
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
        AppDriver.idle(1000); // the list fades in
        AppDriver.screenshot(screen, "channel_applicants_" + screen.getClass().getSimpleName());
        AppDriver.tap(ChannelCreateActivityTest.find(screen.getWindow().getDecorView(), "同意"));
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
        AppDriver.tap(page.findViewById(R.id.channel_detail_recruit));
        final HostRecruitActivity recruit = (HostRecruitActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        AppDriver.tap(ChannelCreateActivityTest.find(recruit.getWindow().getDecorView(), "新建"));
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
        page = ChannelDetailActivityTest.openChannelPage("chief@example.com", "secret1", "老抬长");
        AppDriver.tap(page.findViewById(R.id.channel_detail_recruit));
        final HostRecruitActivity again = (HostRecruitActivity) AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(again, "2位副抬长等待您的审核呢！"));
        assertTrue(AppDriver.visibleTexts(again).contains("老抬长"));
        AppDriver.screenshot(again, "channel_recruit");
        AppDriver.tap(again.findViewById(R.id.fmanchor_layout));
        accept(AppDriver.followNext(3000), "老粉");
        assertEquals(3, FmApi.channel(99).roleOf(ChannelSeed.fan2));

        // ...and the other from the management group's (the page's settings item, 主播设置).
        again.onBackPressed();
        AppDriver.tap(ChannelCreateActivityTest.find(page.getWindow().getDecorView(), "设置"));
        Activity manage = AppDriver.followNext(3000);
        AppDriver.idle(500);
        AppDriver.tap(manage.findViewById(R.id.channel_manage_anchor_layout));
        Activity group = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(group, "1位副抬长等待您的审核呢！"));
        AppDriver.tap(group.findViewById(R.id.fmanchor_layout));
        accept(AppDriver.followNext(3000), "小粉");
        assertEquals(3, FmApi.channel(99).roleOf(ChannelSeed.fan));
    }
}
