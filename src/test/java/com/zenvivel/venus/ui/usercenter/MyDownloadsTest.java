package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.QuestionsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.download.DownloadManager;
import com.zenvivel.venus.download.DownloadService;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.PlayerSlideBar;
import com.zenvivel.venus.ui.channelv2.TopicContentActivityTest;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv3.GankDetailCommentsTest;
import com.zenvivel.venus.ui.gankv3.DownloadListFragment;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.widget.VoiceBubbleView;
import com.zenvivel.venus.widget.VoiceMessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * 我的下载/收藏 on the user centre opens the downloaded voices (DownloadListFragment, the first tab); a voice's
 * bubble plays it and shows the player, whose bar's head a finger drags to a time (it plays on from there), whose
 * next and previous buttons move along the list and whose middle button pauses. A row's tap opens its question, its
 * long press deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyDownloadsTest {

    @Test
    public void playTheDownloadedVoicesOneAfterAnother() throws Exception {
        AppDriver.startBackend();
        UsersApi.Account me = UsersApi.createAccount("offline@example.com", "secret1", "离线听");
        me.isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("offline@example.com", "secret1", "离线听");
        // two voices downloaded from question pages (their download item)
        for (int i = 1; i <= 2; i++) {
            UsersApi.putFile("dl/" + i + ".amr", new byte[] {'#', '!', 'A', 'M', 'R', '\n', (byte) i});
            VoiceMessageData item = new VoiceMessageData();
            item.questionId = (Integer) QuestionsApi.addQuestion(me.accountid, 1, "问题" + i, 0, "voice/q.amr", 5).get("questionid");
            item.question = "问题" + i;
            item.nickname = "说话人" + i;
            item.title = "夜话";
            item.voiceTime = 30;
            item.voice = Backend.baseUrl() + "users/file/dl/" + i + ".amr";
            DownloadManager.getInstance().addTask(item, "/", "voices");
        }
        DownloadManager.getInstance().startTasks();
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (s.getComponent() != null && DownloadService.class.getName().equals(s.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, s).create().startCommand(0, 1);
            }
        }
        assertTrue(AppDriver.idleUntil(() -> DownloadManager.getInstance().getTaskInfo(2).get("status") != null
                && (Integer) DownloadManager.getInstance().getTaskInfo(2).get("status") == DownloadManager.STATUS_SUCCESSFUL
                && (Integer) DownloadManager.getInstance().getTaskInfo(1).get("status") == DownloadManager.STATUS_SUCCESSFUL, 10000));
        Cursor c = DownloadManager.getInstance().query();
        while (c.moveToNext()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getString(c.getColumnIndexOrThrow("local_uri"))),
                    new ShadowMediaPlayer.MediaInfo(30000, 0));
        }
        c.close();

        TestAccounts.swipeToPage(home, 2);
        AppDriver.idle(1000);
        AppDriver.tap(home.findViewById(R.id.collect_me));
        MyFavouriteActivity favourites = (MyFavouriteActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        DownloadListFragment found = null;
        for (android.support.v4.app.Fragment f : favourites.getSupportFragmentManager().getFragments()) {
            found = f instanceof DownloadListFragment ? (DownloadListFragment) f : found;
        }
        final DownloadListFragment downloads = found;
        assertTrue(AppDriver.visibleTexts(favourites).toString(), AppDriver.visibleTexts(favourites).contains("问题2"));
        AppDriver.tap(downloads.getView().findViewById(R.id.ganker_voice));
        AppDriver.idle(500);
        View player = downloads.getView().findViewById(R.id.auto_player_relative);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("说话人2 说", downloads.usernameView.getText().toString());
        AppDriver.screenshot(favourites, "my_downloads_playing");

        // the player's buttons read what they do: 上一个, 暂停 while a voice plays, 下一个
        final View play = favourites.findViewById(R.id.com_btn_play_img);
        assertEquals("上一个 暂停 下一个", favourites.findViewById(R.id.com_btn_pre_img).getContentDescription() + " "
                + play.getContentDescription() + " " + favourites.findViewById(R.id.com_btn_next_img).getContentDescription());
        AppDriver.tap(favourites.findViewById(R.id.com_btn_next_img));
        assertTrue(AppDriver.idleUntil(() -> "说话人1 说".equals(downloads.usernameView.getText().toString()), 3000));
        Thread.sleep(1000); // the player takes a second press of next or previous a second after the last
        AppDriver.tap(favourites.findViewById(R.id.com_btn_pre_img));
        assertTrue(AppDriver.idleUntil(() -> "说话人2 说".equals(downloads.usernameView.getText().toString()), 3000));

        // back on it (the row's bubble has let the bar go), while the 30" voice plays (2 s in), a tap on the bar's
        // head (-1: one move of about 2 px) plays on from where it was; a finger drags the head (2.5 s, 5 px right of
        // its middle) to 70%, then back to 20%: each lands where it let go and plays on from there, and a tap plays on
        // again. Then (2) a tap on the other row's bubble plays its voice, whose head takes drags both ways alike.
        final PlayerSlideBar bar = downloads.slideBar;
        AppDriver.idle(2000);
        for (float to : new float[] {-1, 0.7f, 0.2f, -1, 2, 0.6f, 0.3f}) {
            if (to > 1) {
                AppDriver.tap(((View) GankDetailCommentsTest.onScreen(favourites.getWindow().getDecorView(), "问题1")
                        .getParent().getParent()).findViewById(R.id.ganker_voice));
                assertTrue(AppDriver.idleUntil(() -> "说话人1 说".equals(downloads.usernameView.getText().toString()), 3000));
                continue;
            }
            final VoiceBubbleView bubble = downloads.voiceView.getBubbleView();
            final int head = bar.getCurrentProgress(), was = bubble.getCurrentPlayerPoint();
            TopicContentActivityTest.dragHead(bar, to < 0 ? head / 1000f + 0.003f : to, to < 0 ? 0f : 5f, to < 0 ? 1 : 25, 100L);
            final int at = bar.getCurrentProgress(), ms = bubble.getCurrentPlayerPoint();
            float aim = to < 0 ? (was + 600) / 30000f : to; // a tap took 0.6 s, the voice playing on
            assertTrue(to + ": head " + at + ", " + ms + " ms, was " + was, Math.abs(at - aim * 1000) <= 15
                    && Math.abs(ms - aim * 30000) <= 600);
            assertTrue(AppDriver.idleUntil(() -> bar.getCurrentProgress() >= at + 30 && bubble.getCurrentPlayerPoint() >= ms + 900, 3000));
            assertEquals("暂停", play.getContentDescription());
            if (to == 0.7f || to == 0.6f) {
                AppDriver.screenshot(favourites, to == 0.7f ? "my_downloads_drag" : "my_downloads_row_switch_drag");
            }
        }

        AppDriver.tap(play);
        AppDriver.idle(300);
        assertTrue(AppDriver.visibleTexts(favourites).contains("说话人1 说"));
        // paused, it reads 播放; the previous voice plays, and it reads 暂停 again
        assertTrue("播放".equals(play.getContentDescription()) && !downloads.voiceView.getBubbleView().isPlaying());
        Thread.sleep(1000);
        AppDriver.tap(favourites.findViewById(R.id.com_btn_pre_img));
        assertTrue(AppDriver.idleUntil(() -> "暂停".equals(play.getContentDescription()) && downloads.voiceView.getBubbleView().isPlaying(), 3000));

        // a row's tap opens its question; its long press asks to delete it
        AppDriver.tap((View) GankDetailCommentsTest.onScreen(favourites.getWindow().getDecorView(), "问题1").getParent().getParent());
        GankActivity page = (GankActivity) AppDriver.followNext(5000);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(page).contains("问题1"), 5000));
        AppDriver.screenshot(page, "my_downloads_row_opened");
        page.onBackPressed();
        AppDriver.longPress((View) GankDetailCommentsTest.onScreen(favourites.getWindow().getDecorView(), "问题2").getParent().getParent());
        AppDriver.idle(300);
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.visibleTexts(favourites).contains("问题2"), 5000));
        assertTrue(AppDriver.visibleTexts(favourites).contains("问题1"));
        AppDriver.screenshot(favourites, "my_downloads_row_deleted");
    }
}
