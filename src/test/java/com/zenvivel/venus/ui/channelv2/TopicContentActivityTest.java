package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.FmtopicsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.db.ChannelDownloadManager;
import com.zenvivel.venus.ui.channelv2.db.DownloadStatus;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * A channel program opens, a listener favourites it, and downloads it for the downloads list. (Nothing in the
 * app opens the program page, so the tests launch it; on it they tap.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicContentActivityTest {

    FmtopicsApi.Topic topic;
    int me;

    @Before
    public void setUp() throws Exception {
        // The download manager is a singleton holding the database of the app that first used it;
        // each test has a new app (and database).
        java.lang.reflect.Field instance = ChannelDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppDriver.startBackend();
        UsersApi.Account host = UsersApi.createAccount("host@example.com", "secret1", "主播");
        FmApi.Channel channel = FmApi.addChannel(55, "夜话", "", "");
        channel.chief = host.accountid;
        channel.roles.put(host.accountid, 1);
        UsersApi.putFile("story.amr", new byte[] { 1, 2, 3, 4, 5 });
        topic = FmtopicsApi.addTopic(55, host.accountid, "午夜故事", Backend.baseUrl() + "users/file/story.amr", 120);
        UsersApi.Account account = UsersApi.createAccount("me@example.com", "secret1", "我");
        account.isready = 0;
        me = account.accountid;
    }

    @Test
    public void opensTheProgramAndFavouritesIt() throws IOException {
        TestAccounts.logIn("me@example.com", "secret1", "我");
        final TopicContentActivity activity = (TopicContentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class)
                        .putExtra("topic_id", topic.id));
        final TextView title = (TextView) activity.findViewById(R.id.topic_title);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "午夜故事".equals(title.getText().toString());
            }
        }, 5000));
        // the top bar comes up with the bottom one; the favourite and download squares carry their words
        assertTrue(activity.findViewById(R.id.topic_content_top_layout).isShown());
        final TextView favourite = (TextView) activity.findViewById(R.id.play_favourite_word);
        assertEquals("收藏", favourite.getText().toString());
        assertTrue(favourite.isShown() && activity.findViewById(R.id.topics_down_word).isShown());
        AppDriver.idle(600);
        AppDriver.screenshot(activity, "program_page");

        AppDriver.tap(activity.findViewById(R.id.play_favourite));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return topic.favorites.contains(me);
            }
        }, 5000));
        assertEquals(1, topic.favorites.size());
        assertEquals("已收藏", favourite.getText().toString());
        AppDriver.screenshot(activity, "program_favourited");

        // the player's 后退, 播放 and 快进 lie in a row; 播放 plays (its word then reads 暂停), 快进 skips 15 s on,
        // 后退 goes back, and 暂停 pauses
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(topic.voice), new ShadowMediaPlayer.MediaInfo(120000, 0));
        View backward = activity.findViewById(R.id.play_backward);
        View pause = activity.findViewById(R.id.play_pause);
        View forward = activity.findViewById(R.id.play_forward);
        assertEquals("后退", backward.getContentDescription().toString());
        assertEquals("播放", pause.getContentDescription().toString());
        assertEquals("快进", forward.getContentDescription().toString());
        assertTrue(backward.getTop() == pause.getTop() && pause.getTop() == forward.getTop()
                && backward.getRight() <= pause.getLeft() && pause.getRight() <= forward.getLeft());
        AppDriver.tap(pause);
        assertEquals("暂停", pause.getContentDescription().toString());
        final TextView time = (TextView) activity.findViewById(R.id.current_time);
        AppDriver.tap(forward);
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo("00:15") >= 0, 3000));
        AppDriver.screenshot(activity, "program_playing");
        AppDriver.tap(backward);
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo("00:15") < 0, 3000));
        AppDriver.tap(pause);
        assertEquals("播放", pause.getContentDescription().toString());
        // 快进 while paused moves the time at once and stays paused (still 播放, the time stands); a tap plays on
        final String paused = time.getText().toString();
        AppDriver.tap(forward);
        final String skipped = time.getText().toString();
        assertTrue(skipped.compareTo(paused) > 0);
        assertEquals("播放", pause.getContentDescription().toString());
        AppDriver.idle(2500);
        assertEquals(skipped, time.getText().toString());
        AppDriver.screenshot(activity, "program_paused_skip");
        // then a finger drags the bar's head to 80%: the time goes there
        PlayerSlideBar bar = (PlayerSlideBar) activity.findViewById(R.id.player_slide_bar);
        dragHead(bar, 0.8f, -5, 50, 8);
        final String dragged = time.getText().toString();
        assertTrue(dragged, dragged.compareTo("01:34") >= 0 && dragged.compareTo("01:38") <= 0); // 80% of 02:00
        AppDriver.screenshot(activity, "program_paused_drag");
        AppDriver.tap(pause);
        assertEquals("暂停", pause.getContentDescription().toString());
        assertTrue(AppDriver.idleUntil(() -> {
            assertTrue(time.getText().toString().compareTo(dragged) >= 0); // no 00:00 nor the skipped time on the way
            return time.getText().toString().compareTo(dragged) > 0;
        }, 3000));
        assertTrue(bar.getCurrentProgress() >= 790);
        // a slow drag while it plays (over a second, the bar's ticks coming) goes to 90%, and it plays on from there
        dragHead(bar, 0.9f, -5, 50, 25);
        final String played = time.getText().toString();
        assertTrue(played, played.compareTo("01:46") >= 0 && played.compareTo("01:49") <= 0); // 90% of 02:00
        AppDriver.screenshot(activity, "program_playing_drag");
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo(played) > 0, 3000));
        assertEquals("暂停", pause.getContentDescription().toString());
        AppDriver.tap(pause);

        // a tap on the picture puts the bottom bar away and leaves the top bar, whose 进入频道 opens the channel
        AppDriver.tap(activity.findViewById(R.id.topic_image));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottom_view).getVisibility());
        AppDriver.idle(600);
        AppDriver.screenshot(activity, "program_top_bar");
        AppDriver.tap(activity.findViewById(R.id.topic_go_channel));
        Activity channel = AppDriver.followNext(3000);
        assertTrue(channel instanceof ChannelContentActivity);
        assertEquals(55, channel.getIntent().getIntExtra("extra_fmid", 0));
        // the channel hides the program page (the device stops it) and it plays on from its time when back
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        device.callActivityOnStop(activity);
        channel.finish();
        device.callActivityOnRestart(activity);
        device.callActivityOnStart(activity);
        device.callActivityOnResume(activity);
        AppDriver.tap(activity.findViewById(R.id.topic_image));
        final String left = time.getText().toString();
        AppDriver.tap(pause);
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo(left) > 0, 3000));
        AppDriver.tap(activity.findViewById(R.id.topic_content_back));
        assertTrue(activity.isFinishing());
    }

    /** On a program of two parts, a tap on the bar's head leaves the time going, and the head drags both ways, quick or off its middle. */
    @Test
    public void theProgramBarsHeadTakesATapAndDragsBothWays() throws IOException {
        FmtopicsApi.Topic two = FmtopicsApi.addTopic(55, topic.host, "两段故事", Backend.baseUrl() + "users/file/one.amr", 60);
        two.parts.put(Backend.baseUrl() + "users/file/two.amr", 90);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(two.voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.baseUrl() + "users/file/two.amr"),
                new ShadowMediaPlayer.MediaInfo(90000, 0));
        TestAccounts.logIn("me@example.com", "secret1", "我");
        TopicContentActivity activity = (TopicContentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class).putExtra("topic_id", two.id));
        TextView title = (TextView) activity.findViewById(R.id.topic_title);
        assertTrue(AppDriver.idleUntil(() -> "两段故事".equals(title.getText().toString()), 5000));
        View pause = activity.findViewById(R.id.play_pause);
        TextView time = (TextView) activity.findViewById(R.id.current_time);
        PlayerSlideBar bar = (PlayerSlideBar) activity.findViewById(R.id.player_slide_bar);
        AppDriver.tap(pause);
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo("00:02") >= 0, 4000));
        // a tap on the head with a slip of 4 px: the time and the head go on with the playing
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + bar.thumbOffset + 5, y = at[1] + 5;
        long t = android.os.SystemClock.uptimeMillis();
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x + 2, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, x + 4, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x + 4, y, 0));
        String tapped = time.getText().toString();
        float head = bar.thumbOffset;
        AppDriver.idle(3000);
        String later = time.getText().toString();
        assertTrue(tapped + " " + later, Integer.parseInt(later.substring(3)) >= Integer.parseInt(tapped.substring(3)) + 2);
        assertTrue(bar.thumbOffset > head);
        // quick drags from the head's middle (about 25 px a move, 720 px bar): on to 80% (into the second part),
        // then back to 20%, each landing and playing on
        dragHead(bar, 0.8f, 0, 22, 16);
        String forward = time.getText().toString();
        assertTrue(forward, forward.compareTo("01:58") >= 0 && forward.compareTo("02:02") <= 0); // 80% of 02:30
        AppDriver.screenshot(activity, "program_quick_drag");
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo(forward) > 0, 3000));
        dragHead(bar, 0.2f, 0, 17, 16);
        String back = time.getText().toString();
        assertTrue(back, back.compareTo("00:28") >= 0 && back.compareTo("00:32") <= 0); // 20% of 02:30
        AppDriver.screenshot(activity, "program_drag_back");
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo(back) > 0, 3000));
        // a finger 10 px ahead of the middle, 10 px a move, on to 60%: it lands and plays on
        dragHead(bar, 0.6f, 10, 28, 16);
        String ahead = time.getText().toString();
        assertTrue(ahead, ahead.compareTo("01:28") >= 0 && ahead.compareTo("01:32") <= 0); // 60% of 02:30
        assertTrue(AppDriver.idleUntil(() -> time.getText().toString().compareTo(ahead) > 0, 3000));
        assertEquals("暂停", pause.getContentDescription().toString());
        // paused, a finger 10 px behind the middle drags back at 10 px a move; it lands there and stays paused
        AppDriver.tap(pause);
        dragHead(bar, 0.1f, -10, 36, 16);
        String paused = time.getText().toString();
        assertTrue(paused, paused.compareTo("00:13") >= 0 && paused.compareTo("00:17") <= 0); // 10% of 02:30
        AppDriver.idle(2000);
        assertEquals(paused, time.getText().toString());
        assertEquals("播放", pause.getContentDescription().toString());
    }

    /**
     * A finger on the bar's head, off px right of its middle, drags it to the width's fraction to in moves, one each
     * stepMs, and holds there a moment (the head stays under it) before it lets go.
     */
    public static void dragHead(PlayerSlideBar bar, float to, float off, int moves, long stepMs) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float x = at[0] + bar.thumbOffset + off, y = at[1] + 5, dx = bar.getWidth() * to - bar.thumbOffset;
        long t = android.os.SystemClock.uptimeMillis();
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++) { // as a finger's moves come, one a step
            AppDriver.idle(stepMs);
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x + dx * i / moves, y, 0));
        }
        AppDriver.idle(300);
        assertEquals(bar.getWidth() * to, bar.thumbOffset, 2);
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis() + 20,
                MotionEvent.ACTION_UP, x + dx, y, 0));
        AppDriver.idle(200);
    }

    /** Downloaded on its page, the program is listed in the user centre's 我的下载/收藏. */
    @Test
    public void downloadsTheProgramForOfflineListening() throws Exception {
        HomeNewActivity home = TestAccounts.signInHome("me@example.com", "secret1", "我");
        final TopicContentActivity activity = (TopicContentActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class)
                        .putExtra("topic_id", topic.id));
        AppDriver.idle(2000);
        AppDriver.tap(activity.findViewById(R.id.topics_down_btn));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ChannelDownloadManager.getInstance().getDownloadedTopic(activity, topic.id) != null;
            }
        }, 8000));
        assertEquals(DownloadStatus.FINISHED, ChannelDownloadManager.getInstance()
                .getDownloadInfo(activity, topic.id, topic.created).status);
        String local = ChannelDownloadManager.getInstance().getDownloadedTopic(activity, topic.id).download.voice.get(0).voice;
        assertEquals(5, new java.io.File(local).length());

        activity.onBackPressed();
        AppDriver.idle(500);
        // left (the device pauses it), the page is no longer held by the download manager
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        java.lang.reflect.Field listeners = ChannelDownloadManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertTrue(((java.util.List<?>) listeners.get(ChannelDownloadManager.getInstance())).isEmpty());
        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.collect_me));
        Activity downloads = AppDriver.followNext(3000);
        assertTrue(ChannelCreateActivityTest.shows(downloads, "午夜故事"));
        assertTrue(AppDriver.visibleTexts(downloads).contains("主播 夜话"));
        AppDriver.screenshot(downloads, "channel_downloads");
    }
}
