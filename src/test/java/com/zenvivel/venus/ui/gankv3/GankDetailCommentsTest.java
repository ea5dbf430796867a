package com.zenvivel.venus.ui.gankv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.TopicsApi;
import com.zenvivel.stub.backend.TopiccommentsApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.channelv2.PlayerSlideBar;
import com.zenvivel.venus.ui.channelv2.TopicContentActivityTest;
import com.zenvivel.venus.ui.gankv2.AbstractCommentPlayerFragment;
import com.zenvivel.venus.ui.gank.GankQuickPlayActivityTest;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.WordImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/**
 * A topic's comments and the likes and gifts on replies: a topic opened from the home's 推荐 tab lists its comments
 * (topiccomments/gethlist), the liked ones first as featured; 连播 plays the voices one after another; a comment's
 * 回复 opens its reply page, its like, gift and more controls act on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GankDetailCommentsTest {

    UsersApi.Account asker, first, liked;
    TopicsApi.Topic topic;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        asker = UsersApi.createAccount("asker@example.com", "secret1", "提问者");
        asker.faceid = 110; // certified: the player bar shows a badge (the host's decodeResource throws on none)
        first = UsersApi.createAccount("first@example.com", "secret2", "沙发");
        liked = UsersApi.createAccount("liked@example.com", "secret3", "热评");
        FmApi.addChannel(7, "音乐频道", "", "");
        topic = TopicsApi.addTopic(asker.accountid, "吃甜还是吃咸", "voice/t.amr", 5, "", 7);
        // each voice plays a minute, so nothing moves on by itself while a test looks
        GankQuickPlayActivityTest.voicesOfAMinute("voice/t.amr", "voice/c.amr");
    }

    @Test
    public void listsCommentsWithTheFeaturedFirstAndPlaysThem() throws Exception {
        TopiccommentsApi.Comment sofa = TopiccommentsApi.addComment(topic, first.accountid, 0, "voice/c.amr", 4);
        TopiccommentsApi.Comment hot = TopiccommentsApi.addComment(topic, liked.accountid, 0, "voice/c.amr", 6);
        TopiccommentsApi.Comment thread = TopiccommentsApi.addComment(topic, asker.accountid, sofa.id, "voice/c.amr", 2);
        FeedsApi.up("203_" + hot.id, first.accountid);
        topic.opponent = first.accountid; // 沙发 took the other side
        topic.opponentvoice = "voice/c.amr";
        topic.opponentvoicetime = 4;
        topic.voicetime = 80; // the asker speaks 80"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("voice/t.amr"), new ShadowMediaPlayer.MediaInfo(80000, 0));
        // as in a fresh process nothing plays and the shared cursor is 0 (earlier tests' pages and players live on)
        PlayerManager.getInstance().stopAll();
        AbstractCommentPlayerFragment.position = 0;
        final GankActivity activity = openTopic("吃甜还是吃咸");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 2) != null;
            }
        }, 10000));

        // The featured comment heads the list, then every comment by floor.
        assertEquals("热评", nickname(row(activity, 0)));
        assertEquals("沙发", nickname(row(activity, 1)));
        assertEquals("热评", nickname(row(activity, 2)));

        // 连播 starts with the asker's voice (the header's own bubble), its player reading 上一个, 暂停, 下一个
        AppDriver.tap(activity.findViewById(R.id.gank_gang_praise_lieanr));
        AppDriver.idle(300);
        TextView speaker = (TextView) activity.findViewById(R.id.player_username);
        assertEquals("杠主 提问者 说", speaker.getText().toString());
        View play = activity.findViewById(R.id.com_btn_play_img);
        assertEquals("上一个 暂停 下一个", activity.findViewById(R.id.com_btn_pre_img).getContentDescription() + " "
                + play.getContentDescription() + " " + activity.findViewById(R.id.com_btn_next_img).getContentDescription());
        AppDriver.screenshot(activity, "gank_autoplay_playing");
        // next goes on to the opponent's
        Thread.sleep(1000); // the player takes one tap a second (of the wall clock)
        AppDriver.tap(activity.findViewById(R.id.com_btn_next_img));
        AppDriver.idle(1200);
        assertEquals("抬主 沙发 说", speaker.getText().toString());
        // prev goes back to the asker's voice
        Thread.sleep(1000);
        AppDriver.tap(activity.findViewById(R.id.com_btn_pre_img));
        AppDriver.idle(1200);
        assertEquals("杠主 提问者 说", speaker.getText().toString());
        assertTrue(PlayerManager.getInstance().isPlaying("bubble"));
        PlayerSlideBar bar = (PlayerSlideBar) activity.findViewById(R.id.player_slide_bar);
        AppDriver.idle(1000);
        tapHeadPlaysOn(bar); // before any drag
        // back on it, while it plays (80"), drags of 2.4 s, the finger 5 px off the head's middle, to 24%, on to 70%
        // and back to 10% each land there, and it plays on from there
        for (float to : new float[] {0.24f, 0.7f, 0.1f}) {
            TopicContentActivityTest.dragHead(bar, to, to == 0.24f ? 5f : -5f, 30, 80L); // at first only the head's right half shows
            final int at = PlayerManager.getInstance().findPlayer(true).player.getCurrentPosition();
            assertTrue(at + " " + bar.getCurrentProgress(), Math.abs(at - to * 80000) < 1000
                    && Math.abs(bar.getCurrentProgress() - to * 1000) < 15);
            AppDriver.idle(1000);
            assertTrue(PlayerManager.getInstance().findPlayer(true).player.getCurrentPosition() > at + 500);
            assertTrue(Math.abs(bar.getCurrentProgress() - to * 1000) < 30 && bar.getCurrentProgress() > to * 1000);
        }
        AppDriver.idle(1000);
        tapHeadPlaysOn(bar); // after the drags
        AppDriver.screenshot(activity, "gank_autoplay_drag");
        // play pauses it (播放), again resumes it (暂停), again pauses it (播放)
        for (boolean playing : new boolean[] {false, true, false}) {
            AppDriver.tap(play);
            assertEquals(playing, PlayerManager.getInstance().isPlaying("bubble"));
            assertEquals(playing ? "暂停" : "播放", play.getContentDescription());
            if (playing) {
                AppDriver.screenshot(activity, "gank_autoplay_resumed");
            }
        }
        AppDriver.tap(activity.findViewById(R.id.gank_gang_praise_lieanr));
        AppDriver.idle(300);

        // the sofa's thread shows the asker's reply, which opens its page; 回复 opens the comment's
        scroll(activity, 400);
        View sofaRow = shownRow(activity, "沙发");
        AppDriver.tap(((ViewGroup) sofaRow.findViewById(R.id.ganker_discuss_linear)).getChildAt(0));
        Intent reply = AppDriver.idleUntilStarted(5000);
        assertEquals(GankReviewDetailsPageActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(thread.id, reply.getIntExtra("revivew_id", 0));
        AppDriver.tap(sofaRow.findViewById(R.id.detail_linear));
        Intent next = AppDriver.idleUntilStarted(5000);
        assertEquals(GankReviewDetailsPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(topic.id, next.getIntExtra("question_id", 0));
        assertEquals(sofa.id, next.getIntExtra("comment_id", 0));
    }

    /** A tap on the bar's head whose finger slips once (1-2 px): the voice plays on from where it stood, the head with it. */
    static void tapHeadPlaysOn(PlayerSlideBar bar) {
        int was = PlayerManager.getInstance().findPlayer(true).player.getCurrentPosition();
        TopicContentActivityTest.dragHead(bar, (bar.getCurrentProgress() + 2.5f) / 1000, 5f, 1, 16L); // 1-2 px
        int now = PlayerManager.getInstance().findPlayer(true).player.getCurrentPosition();
        assertTrue(was + " " + now + " " + bar.getCurrentProgress(), now > was + 300
                && Math.abs(bar.getCurrentProgress() - now / 80) < 30);
    }

    @Test
    public void likesAndGiftsOnAComment() throws Exception {
        TopiccommentsApi.Comment sofa = TopiccommentsApi.addComment(topic, first.accountid, 0, "", 4);
        TopiccommentsApi.Comment given = TopiccommentsApi.addComment(topic, liked.accountid, 0, "", 6);
        MessagesApi.addGift(1, "玫瑰", "", 1, 1);
        GiftAndPraiseActivityTest.giveRose(asker.accountid, topic.id, given.id);
        final GankActivity activity = openTopic("吃甜还是吃咸");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownRow(activity, "热评") != null;
            }
        }, 10000));

        // like the sofa (feeds/up, rtype 203 with the comment as frid): its count shows 1
        AppDriver.tap(shownRow(activity, "沙发").findViewById(R.id.zan_relative));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) shownRow(activity, "沙发").findViewById(R.id.gank_list_item_like_num)).getText().toString());
            }
        }, 5000));
        assertTrue(FeedsApi.upBy("203_" + sofa.id).contains(UsersApi.accountByName("reader@example.com").accountid));

        // its more button (更多) offers 打赏, 收藏, 分享 and 举报
        assertEquals("更多", ((WordImageView) shownRow(activity, "沙发").findViewById(R.id.ganker_more)).getContentDescription());
        AppDriver.tap(shownRow(activity, "沙发").findViewById(R.id.ganker_more));
        assertTrue(AppDriver.visibleTexts(activity).contains("举报"));
        ShadowDialog.getLatestDialog().dismiss();

        // a comment with no gift shows the gift button: it opens who gave and liked (the second tap, once bound)
        View gift = shownRow(activity, "沙发").findViewById(R.id.giftzanimg);
        assertEquals("送礼", ((WordImageView) gift).getContentDescription());
        AppDriver.tap(gift);
        AppDriver.tap(gift);
        Intent opened = AppDriver.idleUntilStarted(3000);
        assertEquals(GiftAndPraiseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(sofa.id, opened.getIntExtra("commentId", 0));
        // one with gifts shows them, and they open the same page for it
        AppDriver.tap(shownRow(activity, "热评").findViewById(R.id.gifts));
        opened = AppDriver.idleUntilStarted(3000);
        assertEquals(given.id, opened.getIntExtra("commentId", 0));
        AppDriver.screenshot(activity, "topic_comment_gifts");

        // the asker's 送礼 and gift row open the gift box for the asker; its 关闭 closes it
        AppDriver.tap(activity.findViewById(R.id.gank_list_item_gift_gang));
        AppDriver.idle(300);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("items"));
        assertTrue(AppDriver.visibleTexts(activity).containsAll(java.util.Arrays.asList("关闭", "选择礼物")));
        AppDriver.tap(activity.findViewById(R.id.items_whole));
        AppDriver.idle(1000);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("items"));
        AppDriver.tap(activity.findViewById(R.id.gift_relative));
        AppDriver.idle(1000); // it fades in
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("items"));
        AppDriver.screenshot(activity, "topic_gift_box");
    }

    @Test
    public void onlyMyOwnVoiceOffersItsDeletion() {
        UsersApi.createAccount("reader@example.com", "secret4", "读者").isready = 0;
        TopiccommentsApi.addComment(topic, UsersApi.accountByName("reader@example.com").accountid, 0, "voice/c.amr", 3);
        for (int i = 0; i < 9; i++) {
            TopiccommentsApi.addComment(topic, first.accountid, 0, "voice/c.amr", 4);
        }
        final Activity activity = openTopic("吃甜还是吃咸");
        assertTrue(AppDriver.idleUntil(() -> row(activity, 9) != null, 10000));
        // my row scrolls away and its view comes back for 沙发's comment; a long press on theirs asks nothing
        View mine = shownRow(activity, "读者");
        scroll(activity, 1200);
        assertEquals("沙发", nickname(mine));
        Object before = ShadowDialog.getLatestDialog();
        AppDriver.longPress(mine.findViewById(R.id.discuss_voice));
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadingMoreAsksForTheNextPage() {
        for (int i = 1; i <= 21; i++) {
            TopiccommentsApi.addComment(topic, UsersApi.createAccount("c" + i + "@example.com", "secret", "评论" + i).accountid, 0, "", 3);
        }
        final Activity activity = openTopic("吃甜还是吃咸");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 19) != null;
            }
        }, 10000));

        // As a pull at the list's end does (the list's load-more listener).
        GankDetailFragment2 page = null;
        for (android.support.v4.app.Fragment f : ((GankActivity) activity).getSupportFragmentManager().getFragments()) {
            page = f instanceof GankDetailFragment2 ? (GankDetailFragment2) f : page;
        }
        page.refreshListener.onPullStateChanged(GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView()), false);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 20) != null;
            }
        }, 10000));
        AppDriver.idle(500);
        assertEquals("评论21", nickname(row(activity, 20)));
        assertNull(row(activity, 21));
    }

    @Test
    public void playingOnWhileScrolledAwayLoadsTheNextPage() throws Exception {
        for (int i = 1; i <= 21; i++) {
            TopiccommentsApi.addComment(topic, UsersApi.createAccount("c" + i + "@example.com", "secret", "评论" + i).accountid, 0, "voice/c.amr", 3);
        }
        PlayerManager.getInstance().stopAll();
        AbstractCommentPlayerFragment.position = 0;
        // the reader left this topic's 连播 at its 18th comment (list position 19, after the two headers)
        PrefsUtil.putIntPref(PrefsUtil.getPrefs(RuntimeEnvironment.getApplication(), "socketinfo"), "mPosition_" + topic.id, 19);
        final GankActivity activity = openTopic("吃甜还是吃咸");
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 19) != null;
            }
        }, 10000));
        // down the list, short of its end (where the pull itself would load the next page)
        ListView list = GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView());
        while (list.getFirstVisiblePosition() < 12) {
            scroll(activity, 200);
        }
        // 连播 goes on from there
        AppDriver.tap(activity.findViewById(R.id.gank_gang_praise_lieanr));
        AppDriver.idle(1500);
        TextView speaker = (TextView) activity.findViewById(R.id.player_username);
        assertEquals("18杠 评论18 说", speaker.getText().toString());
        assertNull(row(activity, 20));
        // the reader drags the list away, then 下一个: the page's second-to-last plays off the list and the next page
        // comes in behind it
        scroll(activity, -300);
        Thread.sleep(1000); // the player takes one tap a second (of the wall clock)
        AppDriver.tap(activity.findViewById(R.id.com_btn_next_img));
        assertEquals("19杠 评论19 说", speaker.getText().toString());
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, 20) != null;
            }
        }, 5000));
        assertEquals("评论21", nickname(row(activity, 20)));
    }

    /**
     * Signs the reader in (reader@example.com, profile complete) and opens the topic titled title as a user does:
     * the home's topics page, its 推荐 tab, the topic's row.
     */
    public static GankActivity openTopic(final String title) {
        if (UsersApi.accountByName("reader@example.com") == null) {
            UsersApi.createAccount("reader@example.com", "secret4", "读者").isready = 0;
        }
        final Activity home = TestAccounts.signInHome("reader@example.com", "secret4", "读者");
        TestAccounts.swipeToPage((HomeNewActivity) home, 1);
        AppDriver.tap(onScreen(home.getWindow().getDecorView(), "推荐"));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return onScreen(home.getWindow().getDecorView(), title) != null;
            }
        }, 8000));
        AppDriver.tap(onScreen(home.getWindow().getDecorView(), title));
        GankActivity page = (GankActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        return page;
    }

    /** The shown text view reading text whose middle is on the screen (not on a pager's page aside), else null. */
    public static View onScreen(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            int x = at[0] + v.getWidth() / 2;
            int y = at[1] + v.getHeight() / 2;
            View root = v.getRootView();
            if (x >= 0 && x < root.getWidth() && y >= 0 && y < root.getHeight()) {
                return v;
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags the comment list up by dy pixels as a finger does (slowly, so it does not fling). */
    static void scroll(Activity activity, int dy) {
        AppDriver.drag(GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView()), 0.8f, -dy, 1000);
        AppDriver.idle(500);
    }

    /** The comment row on the screen by nickname (its nickname shown there), else null. */
    static View shownRow(Activity activity, String nickname) {
        ListView list = GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.self_nickname) != null && onScreen(row.findViewById(R.id.self_nickname), nickname) != null) {
                return row;
            }
        }
        return null;
    }

    /** The comment list's row n (as the list binds it), null while it has fewer. */
    static View row(Activity activity, int n) {
        ListView list = GiftAndPraiseActivityTest.list(activity.getWindow().getDecorView());
        int position = n + (list == null ? 0 : list.getHeaderViewsCount());
        if (list == null || position >= list.getCount() - list.getFooterViewsCount()) {
            return null;
        }
        return list.getAdapter().getView(position, null, list);
    }

    private static String nickname(View row) {
        return ((TextView) row.findViewById(R.id.self_nickname)).getText().toString();
    }
}
