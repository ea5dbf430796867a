package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FindApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;
import com.zenvivel.venus.ui.usercenter.FeedUplistActivity;
import com.zenvivel.venus.ui.usercenter.PhotoDetailActivity;
import com.zenvivel.venus.utli.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The find page (the home's last page) hands out a stranger's voice (find/findvoice); the heart likes it
 * (feeds/up), a tap on the voice reports the listen, the help image shows its answer until the page is tapped, the
 * say-hi button opens a chat with the singer, and the row of my voice's likes opens their list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LookForPersonFragmentTest {

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void findsAStrangersVoiceLikesItAndSaysHi() throws IOException {
        final UsersApi.Account singer = UsersApi.createAccount("singer@example.com", "secret1", "唱歌的人");
        singer.voice = Backend.baseUrl() + "users/file/sign.amr";
        singer.voicetime = 8;
        UsersApi.Account listener = UsersApi.createAccount("listener@example.com", "secret2", "听众");
        listener.isready = 0;
        final int me = listener.accountid;
        FeedsApi.follow(singer.accountid, me); // so the singer takes private messages from me
        UsersApi.Account other = UsersApi.createAccount("other@example.com", "secret4", "另一个人");
        other.voice = Backend.baseUrl() + "users/file/other.amr";
        other.voicetime = 5;
        UsercenterApi.addPhoto(singer.accountid, new byte[] {4}, new byte[] {'#', '!', 'A', 'M', 'R', '\n'}, 6);
        UsercenterApi.addPhoto(other.accountid, new byte[] {5}, new byte[] {'#', '!', 'A', 'M', 'R', '\n'}, 7);
        final UsercenterApi.Photo sea = UsercenterApi.addPhoto(other.accountid, new byte[] {1, 2, 3}, new byte[] {'#', '!', 'A', 'M', 'R', '\n'}, 5);
        final HomeNewActivity home = TestAccounts.signInHome("listener@example.com", "secret2", "听众");
        TestAccounts.swipeToPage(home, 3);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "唱歌的人".equals(((TextView) home.findViewById(R.id.look_for_nickname)).getText().toString());
            }
        }, 10000));
        AppDriver.screenshot(home, "find_voice");
        // each control shows its word: the heart, help, say-hi and the voice (播放 until it plays)
        assertTrue(AppDriver.visibleTexts(home).containsAll(Arrays.asList("喜欢", "帮助", "打招呼", "播放")));

        // a tap on the voice plays it (its word reads 停止) and reports the listen; a second tap stops it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(AppConfig.getVoicesDir(home),
                CommonUtils.md5(singer.voice)).getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        final TextView voiceWord = (TextView) home.findViewById(R.id.look_for_voice_word);
        AppDriver.tap(home.findViewById(R.id.look_for_person_voice));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FindApi.listened(me).contains(singer.accountid);
            }
        }, 5000));
        assertTrue(AppDriver.idleUntil(() -> "停止".equals(voiceWord.getText().toString()), 5000));
        AppDriver.idle(1000); // the heart's drop-in as the voice first plays
        AppDriver.screenshot(home, "find_playing");
        AppDriver.tap(home.findViewById(R.id.look_for_person_voice));
        assertTrue(AppDriver.idleUntil(() -> "播放".equals(voiceWord.getText().toString()), 3000));

        AppDriver.tap(home.findViewById(R.id.look_for_heart));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FeedsApi.upBy("502_" + singer.accountid).contains(me);
            }
        }, 5000));
        assertEquals("已喜欢", ((TextView) home.findViewById(R.id.look_for_heart_word)).getText().toString());
        // the heart's row and the portrait's frame take a tap and do nothing more
        AppDriver.tap(home.findViewById(R.id.look_for_praise_linear));
        AppDriver.tap(home.findViewById(R.id.look_for_portrait_bg));
        assertEquals(1, FeedsApi.upBy("502_" + singer.accountid).size());

        // the help image shows its answer; then a tap on the page puts both away for good
        View answer = home.findViewById(R.id.look_for_answer_img);
        assertEquals(View.GONE, answer.getVisibility());
        AppDriver.tap(home.findViewById(R.id.look_for_what_img));
        assertTrue(answer.isShown());
        AppDriver.screenshot(home, "find_help");
        AppDriver.tap(home.findViewById(R.id.look_for_friends_relative));
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.look_for_what_img).getVisibility());

        AppDriver.tap(home.findViewById(R.id.look_for_hi_heart));
        Activity chat = AppDriver.followNext(3000);
        assertTrue(chat instanceof ChatActivity);
        assertEquals(singer.accountid, chat.getIntent().getIntExtra("accountid", 0));
        chat.finish();

        AppDriver.tap(home.findViewById(R.id.voice_listen_number_linear));
        Activity likes = AppDriver.followNext(3000);
        assertTrue(likes instanceof FeedUplistActivity);
        assertEquals(502, likes.getIntent().getIntExtra("rtype", 0));
        assertEquals(View.GONE, home.findViewById(R.id.voice_listen_number_linear).getVisibility());
        likes.finish();

        // 看照片 opens the photo square below it, with the album photos
        assertTrue(AppDriver.visibleTexts(home).contains("看照片"));
        AppDriver.tap(home.findViewById(R.id.look_for_shang));
        assertTrue(AppDriver.idleUntil(() -> {
            SquarePhotoFragment photos = (SquarePhotoFragment) home.getSupportFragmentManager().findFragmentByTag("look_for_photos");
            return photos != null && photos.isVisible() && photos.adapter8.getItems().size() == 3;
        }, 5000));
        AppDriver.screenshot(home, "find_photos");
        // the row holds its three photos side by side, each a third of the width, each play mark on its photo
        int[] cells = {R.id.square_photos_iv1, R.id.square_photos_iv2, R.id.square_photos_iv3};
        int[] marks = {R.id.square_photos_player_img1, R.id.square_photos_player_img2, R.id.square_photos_player_img3};
        int third = home.findViewById(R.id.look_for_photos).getWidth() / 3;
        Rect last = null;
        for (int i = 0; i < 3; i++) {
            Rect cell = onScreen(home.findViewById(cells[i])), mark = onScreen(home.findViewById(marks[i]));
            assertTrue(home.findViewById(marks[i]).isShown());
            assertEquals(third, cell.width(), 2);
            assertTrue(cell.toString() + mark, cell.contains(mark));
            if (last != null) {
                assertEquals(last.top, cell.top);
                assertEquals(last.right, cell.left, 2);
            }
            last = cell;
        }
        // a tap on a photo opens the photo page on that photo, with its owner; 赞 and 语音回复TA act on that photo
        AppDriver.tap(home.findViewById(R.id.square_photos_iv1));
        PhotoDetailActivity photo = (PhotoDetailActivity) AppDriver.followNext(3000);
        AppDriver.idle(1000);
        assertEquals("1 of 3", photo.getSupportActionBar().getTitle().toString());
        assertEquals(sea.photo, photo.getSupportFragmentManager().getFragments().get(0).getArguments().getString("url"));
        assertTrue(AppDriver.visibleTexts(photo).contains("另一个人"));
        AppDriver.tap(photo.findViewById(R.id.photo_up_btn_linear));
        assertTrue(AppDriver.idleUntil(() -> FeedsApi.upBy("501_" + sea.id).contains(me), 5000));
        AppDriver.idle(500);
        AppDriver.screenshot(photo, "find_photo_page");
        AppDriver.tap(photo.findViewById(R.id.gank_bottom_btn));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(photo);
        AppDriver.tap(photo.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(() -> TmessagesApi.messages(TmessagesApi.chatKey(me, other.accountid)).size() == 1, 10000));
        photo.finish();

        // a left swipe on 左滑换一个声音 brings the next voice; a swipe elsewhere still moves the home's pages
        AppDriver.swipe(home.findViewById(R.id.left_slip_change_sound), true);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "另一个人".equals(((TextView) home.findViewById(R.id.look_for_nickname)).getText().toString());
            }
        }, 5000));
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        assertEquals(3, pager.getCurrentItem());
        AppDriver.screenshot(home, "find_next_voice");
        AppDriver.swipe(pager, false);
        AppDriver.idle(800);
        assertEquals(2, pager.getCurrentItem());
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void aNewInstallWithNothingToFindSaysSo() throws IOException {
        UsersApi.createAccount("first@example.com", "secret3", "第一人").isready = 0;
        HomeNewActivity home = TestAccounts.signInHome("first@example.com", "secret3", "第一人");
        TestAccounts.swipeToPage(home, 3);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂时没有新的声音，过会儿再来听听吧".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        AppDriver.screenshot(home, "find_nothing");
    }
}
